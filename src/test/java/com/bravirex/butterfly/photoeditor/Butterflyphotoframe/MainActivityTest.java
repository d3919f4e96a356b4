/*
 * Runs MainActivity under Robolectric and follows its two entry buttons. The first test taps the
 * gallery button and checks three things: the tap starts a pick intent, a cancelled pick starts
 * nothing, and a picked image is written to a local file whose path reaches the free-crop
 * activity. The second test checks that the my_creation button opens the saved-pictures screen.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Butterflyphotoeditor_FreeCropActivity;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Butterflyphotoeditor_MyCreationActivity;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensTheFreeCropOnACopyOfIt() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // layout and its click handlers exist before any click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.gallery).performClick();
        // Each getNextStartedActivity call removes the recorded intent it returns, so the null at
        // the later check proves the cancelled result started nothing new.
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // receiveResult looks up the request code the activity used when it started pick and calls
        // its onActivityResult, so the test needs no knowledge of that code.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        byte[] photo = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // After this, opening this uri through the activity's content resolver yields exactly
        // these five bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(Butterflyphotoeditor_FreeCropActivity.class.getName(), crop.getComponent().getClassName());
        // Reading the "path" extra as a plain file and matching it to the registered bytes shows
        // the crop screen gets a local copy, not the content uri.
        assertArrayEquals(photo, Files.readAllBytes(Paths.get(crop.getStringExtra("path"))));
    }

    @Test
    public void secondButtonOpensMyCreations() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.my_creation).performClick();
        assertEquals(Butterflyphotoeditor_MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Seeds a red JPEG as the static Image_Edit_Screen.file and opens the share screen on it. The test
 * then checks, in one run, five things: the image shown in finalimg, the chooser from "more"
 * sharing that picture through a content uri, the toast when WhatsApp cannot be started, home
 * returning to MainActivity with CLEAR_TOP, and back finishing the screen. red is the colour test
 * shared by the drawn view and the decoded shared file.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Butterflyphotoeditor_ShareActivity;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Image_Edit_Screen;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The loose thresholds let near-pure red pass after JPEG compression; 0xFFFF0000 decoded back
     * gives channels close to 255, 0, 0.
     */
    static boolean red(Bitmap b, int x, int y) {
        int p = b.getPixel(x, y);
        return Color.red(p) > 240 && Color.green(p) < 16 && Color.blue(p) < 16;
    }

    @Test
    public void showsAndSharesTheSavedPicture() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Butterfly Photo Editor");
        dir.mkdirs();
        // The share activity is built only after this static is set, and the assertions expect it
        // to show and share this file.
        Image_Edit_Screen.file = new File(dir, "20240101_120000.jpeg");
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        try (FileOutputStream out = new FileOutputStream(Image_Edit_Screen.file)) {
            red.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Butterflyphotoeditor_ShareActivity a = Robolectric.buildActivity(Butterflyphotoeditor_ShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.findViewById(R.id.finalimg);
        // The view is drawn into a bitmap of its laid-out size, and only the centre pixel is
        // checked, so the test holds however the picture is scaled as long as it covers the
        // centre.
        Bitmap shown = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shown));
        assertTrue(red(shown, v.getWidth() / 2, v.getHeight() / 2));

        a.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT; the picture's uri sits in that
        // inner intent's EXTRA_STREAM.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Opening the uri through the activity's resolver and decoding it proves the uri leads
        // back to the red file; (20, 15) is the centre of the 40x30 picture.
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertTrue(red(BitmapFactory.decodeStream(in), 20, 15));
        }

        // With checkActivities(true), startActivity throws ActivityNotFoundException for an intent
        // that no installed activity resolves, which is how the missing WhatsApp case is reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.home).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        a.findViewById(R.id.ic_back).performClick();
        assertTrue(a.isFinishing());
    }
}

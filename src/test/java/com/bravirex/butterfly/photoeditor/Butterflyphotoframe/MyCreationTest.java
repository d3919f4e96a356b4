/*
 * Checks the saved-pictures screen against JPEGs written into one folder on emulated external
 * storage. saveTwo writes the fixture files, and grid runs pending main-thread work before it
 * returns the GridView. assertNewestFirst is the check shared by the listing tests. With read
 * permission granted, the grid shows both files newest first. With nothing saved, the grid is
 * invisible. A denied permission leads to a request with code 5, and the grid fills once that
 * request is granted. A denied result leads to no second request.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Butterflyphotoeditor_MyCreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The folder the fixtures are written to and that the listing assertions expect the screen's
     * paths to point into.
     */
    File dir = new File(Environment.getExternalStorageDirectory(), "Butterfly Photo Editor");
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes two 64x64 JPEGs: the one whose name starts 202401 is red and the other is blue, so
     * the colour drawn in the first cell tells which file the grid put first.
     */
    void saveTwo() throws Exception {
        dir.mkdirs();
        for (String name : new String[]{"20240101_120000", "20240202_090000"}) {
            Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            b.eraseColor(name.startsWith("202401") ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpeg"))) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
    }

    GridView grid(ActivityController<Butterflyphotoeditor_MyCreationActivity> c) {
        // Idling the main looper runs whatever the activity has posted there, so the adapter and
        // its child views are in place before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get().findViewById(R.id.lstList);
    }

    void assertNewestFirst(GridView g) {
        assertEquals(View.VISIBLE, g.getVisibility());
        assertEquals(2, g.getCount());
        // Item 0 is the full path string of the later-named file, so the adapter's items are file
        // paths and the later name comes first.
        assertEquals(new File(dir, "20240202_090000.jpeg").getPath(), g.getItemAtPosition(0));
        Bitmap first = ((BitmapDrawable) ((ImageView) g.getChildAt(0)).getDrawable()).getBitmap();
        // The delta of 8 allows for JPEG compression shifting the channel; a blue value near 255
        // at (8,8) means the first cell draws the blue file.
        assertEquals(255, Color.blue(first.getPixel(8, 8)), 8);
    }

    @Test
    public void listsTheSavedPicturesNewestFirst() throws Exception {
        saveTwo();
        shadowOf(app).grantPermissions(READ);
        ActivityController<Butterflyphotoeditor_MyCreationActivity> c = Robolectric.buildActivity(Butterflyphotoeditor_MyCreationActivity.class).setup();
        assertNewestFirst(grid(c));
        c.get().findViewById(R.id.back).performClick();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void hidesTheGridWhenNothingIsSaved() {
        shadowOf(app).grantPermissions(READ);
        // The expected state is INVISIBLE, not GONE, so a change to GONE in the activity would
        // fail this test.
        assertEquals(View.INVISIBLE, grid(Robolectric.buildActivity(Butterflyphotoeditor_MyCreationActivity.class).setup()).getVisibility());
    }

    @Test
    public void asksForThePermissionAndListsOnceGranted() throws Exception {
        saveTwo();
        shadowOf(app).denyPermissions(READ);
        ActivityController<Butterflyphotoeditor_MyCreationActivity> c = Robolectric.buildActivity(Butterflyphotoeditor_MyCreationActivity.class).setup();
        // The request code 5 recorded here is the one fed back in onRequestPermissionsResult
        // below.
        assertEquals(5, shadowOf(c.get()).getLastRequestedPermission().requestCode);
        // The test pauses before delivering the result and resumes after it, so work the activity
        // does on resume after the grant runs as it would on a device.
        c.pause();
        shadowOf(app).grantPermissions(READ);
        // 0 is PackageManager.PERMISSION_GRANTED; the other test passes -1, PERMISSION_DENIED.
        c.get().onRequestPermissionsResult(5, new String[]{READ}, new int[]{0});
        c.resume();
        assertNewestFirst(grid(c));
    }

    @Test
    public void aDeniedPermissionIsNotAskedForAgain() {
        shadowOf(app).denyPermissions(READ);
        ActivityController<Butterflyphotoeditor_MyCreationActivity> c = Robolectric.buildActivity(Butterflyphotoeditor_MyCreationActivity.class).setup();
        Object asked = shadowOf(c.get()).getLastRequestedPermission();
        c.pause();
        c.get().onRequestPermissionsResult(5, new String[]{READ}, new int[]{-1});
        c.resume();
        // assertSame against the object captured before the denial shows that no later request
        // replaced it.
        assertSame(asked, shadowOf(c.get()).getLastRequestedPermission());
    }
}

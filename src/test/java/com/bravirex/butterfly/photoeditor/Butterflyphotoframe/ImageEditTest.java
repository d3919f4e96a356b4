/*
 * Robolectric tests for Butterflyphotoeditor_ImageEditActivity. It opens on a 100x80
 * AppConfig.croppedBitmap that is red on the left and blue on the right. The tests cover choosing
 * a butterfly, background options, flip, and save. Save writes one JPEG of the root layout into
 * the AppConfig.folderName directory, sets AppConfig.editedBitmap and opens Image_Edit_Screen.
 * Further tests check save refusals, radios choosing which view a drag moves, and two-finger
 * scaling. They also check the colour picker, gallery backgrounds that must be wider than high,
 * and the erase screen round trip through sourceBitmap.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ImageEditTest {
    Butterflyphotoeditor_ImageEditActivity a;
    File dir;

    @Before
    public void start() {
        int[] px = new int[100 * 80];
        // i % 100 is the column, so x below 50 is red.
        for (int i = 0; i < px.length; i++) px[i] = i % 100 < 50 ? Color.RED : Color.BLUE;
        AppConfig.croppedBitmap = Bitmap.createBitmap(px, 100, 80, Bitmap.Config.ARGB_8888);
        a = Robolectric.buildActivity(Butterflyphotoeditor_ImageEditActivity.class).setup().get();
        // The save folder; the tests check it is absent or holds exactly one file.
        dir = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
    }

    View v(int id) {
        return a.findViewById(id);
    }

    Bitmap shown(int id) {
        return ((BitmapDrawable) ((ImageView) v(id)).getDrawable()).getBitmap();
    }

    /**
     * Builds one event from x, y pairs, with pointer ids 0 to n-1.
     */
    static MotionEvent ev(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Drags by (20, 15).
     */
    static void drag(View view) {
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 30, 25));
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 30, 25));
    }

    @Test
    public void butterflyBackgroundFlipAndSaveWriteThePictureAndOpenTheFinalEditor() throws IOException {
        v(R.id.Bike).performClick();
        v(R.id.bike1).performClick();
        // Choosing a butterfly shows the radio bar.
        assertEquals(View.VISIBLE, v(R.id.radiobar).getVisibility());
        v(R.id.backgrond_button).performClick();
        v(R.id.ivNone1).performClick();
        // The none option clears the background drawable.
        assertNull(((ImageView) v(R.id.background)).getDrawable());
        v(R.id.backgrond1).performClick();
        assertEquals(R.drawable.g1, shadowOf(((ImageView) v(R.id.background)).getDrawable()).getCreatedFromResId());
        // Column 2 of the shown photo is red, from the left half.
        assertEquals(Color.RED, shown(R.id.imagef1_1).getPixel(2, 20));
        // the whole cut-out, at nine tenths
        assertEquals(90, shown(R.id.imagef1_1).getWidth());
        // 80 × 0.9 = 72, as 100 × 0.9 = 90 above.
        assertEquals(72, shown(R.id.imagef1_1).getHeight());
        v(R.id.flip).performClick();
        // Flip mirrors left and right, so column 2 is now blue.
        assertEquals(Color.BLUE, shown(R.id.imagef1_1).getPixel(2, 20));
        v(R.id.save).performClick();
        File[] files = dir.listFiles();
        // The folder did not exist before, so only this save's file is in it.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpeg"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        View root = v(R.id.rootRelative), photo = v(R.id.imagef1_1);
        // The saved picture is the whole root layout at its own size.
        assertEquals(root.getWidth(), saved.getWidth());
        assertEquals(root.getHeight(), saved.getHeight());
        // Pixel 5 right and 20 down inside the photo's bounds; the loose limits allow for JPEG
        // loss.
        int p = saved.getPixel(photo.getLeft() + 5, photo.getTop() + 20);
        assertTrue(Color.blue(p) > 200 && Color.red(p) < 60);
        assertEquals(Image_Edit_Screen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The final editor gets a bitmap the width of the saved one.
        assertEquals(saved.getWidth(), AppConfig.editedBitmap.getWidth());
    }

    @Test
    public void saveWithoutButterflyOrWhereNoFolderCanBeMadeStays() throws IOException {
        // Without a butterfly, save shows a toast, makes no folder and stays.
        v(R.id.save).performClick();
        assertEquals("please select butterfly", ShadowToast.getTextOfLatestToast());
        assertFalse(dir.exists());
        assertNull(shadowOf(a).getNextStartedActivity());
        dir.getParentFile().mkdirs();
        // A plain file in place of the folder means the folder cannot be made.
        new FileOutputStream(dir).close();
        v(R.id.bike1).performClick();
        v(R.id.save).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void radiosChooseWhatDragMovesAndTwoFingersScaleIt() {
        View bike = v(R.id.image_bike), photo = v(R.id.imagef1_1);
        v(R.id.bike1).performClick();
        v(R.id.carradio).performClick();
        // With carradio only the bike moves; the photo's translation stays 0.
        drag(bike);
        drag(photo);
        assertEquals(20f, bike.getTranslationX(), 0.01);
        assertEquals(15f, bike.getTranslationY(), 0.01);
        assertEquals(0f, photo.getTranslationX(), 0.01);
        v(R.id.photoradio).performClick();
        // With photoradio only the photo moves; the bike keeps its earlier 20.
        drag(bike);
        drag(photo);
        assertEquals(20f, bike.getTranslationX(), 0.01);
        assertEquals(20f, photo.getTranslationX(), 0.01);
        photo.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 0, 0));
        // Second finger lands 10 px from the first, then moves to 20, doubling the scale.
        photo.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0));
        photo.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 0, 0, 20, 0));
        assertEquals(2f, photo.getScaleX(), 0.01);
        assertEquals(2f, photo.getScaleY(), 0.01);
        // fingers 30 apart on screen are 15 apart in the photo's doubled coordinates
        photo.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 0, 0, 15, 0));
        // 15 in the doubled view coordinates is 30 on screen, and 30 / 10 × the start scale 1
        // gives 3.
        assertEquals(3f, photo.getScaleX(), 0.01);
    }

    @Test
    public void colourPickerOkSetsTheBackgroundColour() {
        v(R.id.color_button).performClick();
        v(R.id.backgrond0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The background image is cleared and a red colour background is set instead.
        assertNull(shown(R.id.background));
        assertEquals(Color.RED, ((ColorDrawable) v(R.id.background).getBackground()).getColor());
    }

    /**
     * Fakes the gallery's answer with a file URI to a green w×h PNG in the cache directory.
     */
    void pick(int w, int h) throws IOException {
        v(R.id.backgrond_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        File f = new File(a.getCacheDir(), "p.png");
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // -1 is RESULT_OK.
        shadowOf(a).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void galleryPhotoWiderThanHighBecomesTheBackgroundATallerOneOrNoneIsRefused() throws IOException {
        pick(60, 40);
        Bitmap background = shown(R.id.background);
        // The picked photo is scaled to the screen width.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, background.getWidth());
        assertEquals(Color.GREEN, background.getPixel(5, 5));
        // A taller-than-wide photo is refused, and the background keeps the same bitmap instance.
        pick(40, 60);
        assertEquals("Incompatable Image !!! Width should be greater that height.", ShadowToast.getTextOfLatestToast());
        assertSame(background, shown(R.id.background));
        v(R.id.backgrond_gallery).performClick();
        // A cancelled pick (result 0) leaves the background unchanged.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 0, null);
        assertSame(background, shown(R.id.background));
    }

    @Test
    public void eraserReturnReplacesThePhoto() {
        v(R.id.eraser).performClick();
        Intent erase = shadowOf(a).getNextStartedActivity();
        assertEquals(Butterflyphotoeditor_EraseActivity.class.getName(), erase.getComponent().getClassName());
        Bitmap erased = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        erased.eraseColor(Color.GREEN);
        // Stands in for what the erase screen writes back when it saves.
        Butterflyphotoeditor_ImageEditActivity.sourceBitmap = erased;
        // An OK result makes the photo show the new sourceBitmap.
        shadowOf(a).receiveResult(erase, -1, null);
        assertEquals(Color.GREEN, shown(R.id.imagef1_1).getPixel(10, 10));
    }
}

/*
 * Robolectric tests for the erase screen. Each test places a striped bitmap in
 * Butterflyphotoeditor_ImageEditActivity.sourceBitmap, builds the activity and sends synthetic
 * touches to the work area. They then read pixels from the drawing view's final bitmap. The tests
 * cover hand and colour erasing, the colour threshold, undo and redo behind a dialog, the brush
 * offset slider, the restore preview and zoom mode. They also check what save and back leave in
 * sourceBitmap.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Butterflyphotoeditor_EraseActivity;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Butterflyphotoeditor_ImageEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EraseTest {
    static final int BLUE = Color.rgb(0, 0, 200), NEAR = Color.rgb(30, 30, 230), FAR = Color.rgb(0, 0, 169);
    Butterflyphotoeditor_EraseActivity a;
    View main;

    // A 320x200 picture (shown unscaled in the 320x350 work area): red left of x=160, then
    // strips of BLUE, NEAR (each channel 30 from BLUE) and FAR (blue 31 from BLUE)
    void open() {
        int[] px = new int[320 * 200];
        for (int i = 0; i < px.length; i++) {
            int x = i % 320;
            px[i] = x < 160 ? Color.RED : x < 240 ? BLUE : x < 280 ? NEAR : FAR;
        }
        // Set before the activity is built, so its setup works on this picture.
        Butterflyphotoeditor_ImageEditActivity.sourceBitmap = Bitmap.createBitmap(px, 320, 200, Bitmap.Config.ARGB_8888);
        a = Robolectric.buildActivity(Butterflyphotoeditor_EraseActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so the work area is ready before any
        // stroke.
        shadowOf(Looper.getMainLooper()).idle();
        main = a.findViewById(R.id.main_rel);
    }

    // A finger stroke in the work area, from (x0, y) to (x1, y)
    void stroke(float x0, float x1, float y) {
        // Down, one move and up make a straight stroke with no points in between.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y, 0));
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    // Undo and redo run behind a progress dialog, from another thread
    void clickAndWait(int id) throws InterruptedException {
        click(id);
        Dialog d = ShadowDialog.getLatestDialog();
        // Polls at most 500 times at 10 ms, about 5 s. Each pass idles the main looper so the
        // background result can post back and close the dialog. A timeout does not fail here; the
        // assertions that follow do.
        for (int i = 0; i < 500 && d.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Two fingers on the work area, d px apart
    MotionEvent two(int action, float d) {
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // A distinct id for the second pointer gives the event two separate fingers.
        pp[1].id = 1;
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        pc[0].x = pc[0].y = pc[1].y = 100;
        pc[1].x = 100 + d;
        return MotionEvent.obtain(0, 0, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    int px(int x, int y) {
        // Pixels are read in picture coordinates, not in the scaled or moved view's coordinates.
        return a.drawingView.getFinalBitmap().getPixel(x, y);
    }

    @Test
    public void eraseByHandAndByColourUndoRedoAndSave() throws Exception {
        open();
        click(R.id.iv_Manual);
        // Finger row 300 therefore erases picture row 100, from x 20 to 120.
        stroke(20, 120, 300); // the brush stands 200 px above the finger
        assertEquals(0, Color.alpha(px(70, 100)));
        assertEquals(Color.RED, px(70, 150));
        click(R.id.iv_Auto);
        // One touch at picture (200, 100) in auto mode clears BLUE even at row 10, far from the
        // brush, yet the red next to it stays.
        stroke(200, 200, 300);
        assertEquals(0, Color.alpha(px(200, 10)));
        assertEquals(Color.RED, px(150, 10));
        // Undo reverts only the last step, the auto erase; the hand-erased pixel stays
        // transparent.
        clickAndWait(R.id.iv_Undo);
        assertEquals(BLUE, px(200, 10));
        assertEquals(0, Color.alpha(px(70, 100)));
        clickAndWait(R.id.iv_Redo);
        assertEquals(0, Color.alpha(px(200, 10)));
        // Save finishes the screen and writes the erased picture back into the static
        // sourceBitmap.
        click(R.id.iv_save);
        assertTrue(a.isFinishing());
        Bitmap saved = Butterflyphotoeditor_ImageEditActivity.sourceBitmap;
        assertEquals(0, Color.alpha(saved.getPixel(70, 100)));
        assertEquals(0, Color.alpha(saved.getPixel(200, 10)));
        assertEquals(Color.RED, saved.getPixel(70, 150));
    }

    @Test
    public void autoEraseTakesColoursWithinTheThresholdOfEachChannel() throws Exception {
        open();
        click(R.id.iv_Auto);
        stroke(200, 200, 300);
        // At the default threshold NEAR, 30 off in every channel, goes with BLUE, but FAR, 31 off
        // in blue, stays.
        assertEquals(0, Color.alpha(px(260, 10)));
        assertEquals(FAR, px(300, 10));
        // Undo restores the strip before the retry with a new threshold.
        clickAndWait(R.id.iv_Undo);
        ((SeekBar) a.findViewById(R.id.threshold_seekbar)).setProgress(21);
        stroke(200, 200, 300);
        assertEquals(0, Color.alpha(px(300, 10)));
        assertEquals(Color.RED, px(150, 10));
    }

    @Test
    public void offsetSliderMovesTheBrushOffTheFinger() {
        open();
        click(R.id.iv_Manual);
        ((SeekBar) a.findViewById(R.id.offset_seekbar)).setProgress(250);
        stroke(20, 120, 100); // offset -50: the brush stands 50 px below the finger
        assertEquals(0, Color.alpha(px(70, 150)));
        assertEquals(Color.RED, px(70, 100));
    }

    @Test
    public void restorePaintsTheOriginalBackOverItsFaintPreview() {
        open();
        click(R.id.iv_Manual);
        stroke(20, 120, 300);
        click(R.id.iv_Restore);
        // Restore mode shows the preview view over the picture.
        assertEquals(View.VISIBLE, a.previewView.getVisibility());
        Bitmap shown = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        a.previewView.draw(new Canvas(shown));
        // The erased pixel is shown faintly, with alpha about 80 (within 1), from the original
        // picture.
        assertEquals(80, Color.alpha(shown.getPixel(70, 100)), 1);
        // Restoring x 0 to 60 on row 100 brings red back at 30, while 110, outside the stroke,
        // stays erased.
        stroke(0, 60, 300);
        assertEquals(Color.RED, px(30, 100));
        assertEquals(0, Color.alpha(px(110, 100)));
    }

    @Test
    public void zoomModePansAndZoomsInsteadOfErasingAndBackKeepsThePicture() {
        open();
        Bitmap source = Butterflyphotoeditor_ImageEditActivity.sourceBitmap;
        click(R.id.iv_Zoom);
        // In zoom mode a 50 px drag moves the work area by 50 and erases nothing.
        stroke(100, 150, 300);
        assertEquals(50, main.getTranslationX(), 0);
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Second finger down, with pointer index 1 in the action's index bits.
        main.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100));
        // Fingers go from 100 to 200 px apart, which doubles the scale.
        main.dispatchTouchEvent(two(MotionEvent.ACTION_MOVE, 200));
        assertEquals(2, main.getScaleX(), 0.01);
        // Zooming left the picture untouched.
        assertEquals(Color.RED, px(100, 100));
        click(R.id.iv_Manual);
        stroke(20, 120, 300);
        // Back after erasing finishes without swapping in a new bitmap, and the source pixels are
        // unchanged.
        click(R.id.iv_Back);
        assertTrue(a.isFinishing());
        assertSame(source, Butterflyphotoeditor_ImageEditActivity.sourceBitmap);
        assertEquals(Color.RED, source.getPixel(70, 100));
    }
}

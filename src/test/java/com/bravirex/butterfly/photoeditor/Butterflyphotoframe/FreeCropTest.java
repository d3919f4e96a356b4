/*
 * Robolectric tests for the free-crop screen. Each opens it on a 300x300 PNG in the cache
 * directory, red in the top half and green below, passed through the "path" extra as MainActivity
 * does. The tests close the help view, trace a path on cropView and press done. The cut is then
 * read from AppConfig.croppedBitmap once the image editor is started. They check which side of the
 * trace is kept, quarter-turn rotation, and the "Please Crop it" message, including after reset.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Butterflyphotoeditor_FreeCropActivity;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Butterflyphotoeditor_ImageEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class FreeCropTest {
    Butterflyphotoeditor_FreeCropActivity a;

    // A 300x300 photo file, red above y=150 and green below, on a 320x470 screen (shown unscaled)
    void open() throws Exception {
        int[] px = new int[300 * 300];
        for (int i = 0; i < px.length; i++) px[i] = i < 300 * 150 ? Color.RED : Color.GREEN;
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(px, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same "path" key MainActivity sends.
        a = Robolectric.buildActivity(Butterflyphotoeditor_FreeCropActivity.class, new Intent().putExtra("path", f.getPath())).setup().get();
        View help = a.findViewById(R.id.closeView);
        // The help view is closed first, and the test checks it goes GONE.
        help.performClick();
        assertEquals(View.GONE, help.getVisibility());
    }

    // Traces the square lo..hi with the finger, lifting it at (lo, endY)
    void trace(int lo, int hi, int endY) {
        // The four corners clockwise, then down the left edge. For trace(40, 260, 60) the finger
        // lifts at (40, 60), 20 px from the start at (40, 40).
        int[][] p = {{lo, lo}, {hi, lo}, {hi, hi}, {lo, hi}, {lo, endY}};
        for (int i = 0; i < p.length; i++) {
            // First point is DOWN, last is UP, the rest are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == p.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            a.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[i][0], p[i][1], 0));
        }
    }

    Bitmap done() {
        a.findViewById(R.id.done).performClick();
        // Lets delayed main-looper work run for 100 ms before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Butterflyphotoeditor_ImageEditActivity.class.getName(), next.getComponent().getClassName());
        return AppConfig.croppedBitmap;
    }

    // The cut's edge is feathered (40 px blur): colours are compared channel by channel, loosely;
    // only alpha for transparent
    static void near(int want, Bitmap b, int x, int y) {
        // For want 0 only the top byte, alpha (shift 24), is compared. Otherwise all four bytes,
        // blue through alpha, must each be within 12. RED gives alpha 255, red 255, green 0 and
        // blue 0.
        for (int s = want == 0 ? 24 : 0; s < 32; s += 8) assertEquals(want >>> s & 255, b.getPixel(x, y) >>> s & 255, 12);
    }

    @Test
    public void closedTraceKeepsTheInsideAndOpensTheEditor() throws Exception {
        open();
        trace(40, 260, 60);
        Bitmap cut = done();
        // Inside the trace the red half and the green half both survive.
        near(Color.RED, cut, 150, 100);
        near(Color.GREEN, cut, 150, 200);
        // The corners are outside the trace and come out transparent.
        near(0, cut, 0, 0);
        near(0, cut, 299, 299);
    }

    @Test
    public void traceLiftedFarFromItsStartKeepsTheOutside() throws Exception {
        open();
        // Here the lift point (100, 135) is 35 px below the start (100, 100).
        trace(100, 200, 135);
        Bitmap cut = done();
        // The centre of the traced square is cut away.
        near(0, cut, 150, 150);
        // the trace is closed from its last point to its first, not through the corner
        near(Color.RED, cut, 60, 90);
        near(Color.RED, cut, 150, 50);
        near(Color.GREEN, cut, 150, 250);
    }

    @Test
    public void rotateTurnsThePictureAQuarter() throws Exception {
        open();
        // Rotating before tracing puts red on the right and green on the left, as a clockwise
        // quarter turn does to top and bottom.
        a.findViewById(R.id.rotate).performClick();
        trace(40, 260, 60);
        Bitmap cut = done();
        near(Color.RED, cut, 200, 150);
        near(Color.GREEN, cut, 100, 150);
    }

    @Test
    public void doneWithoutATraceAsksForOneEvenAfterReset() throws Exception {
        open();
        // The first pass has no trace at all; the second follows a trace cleared by reset, and
        // both must give the same message.
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.done).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The message appears in the snackbar's text view.
            assertEquals("Please Crop it", ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString());
            assertNull(shadowOf(a).getNextStartedActivity());
            trace(40, 260, 60);
            a.findViewById(R.id.reset).performClick();
        }
        a.findViewById(R.id.iv_Back).performClick();
        assertTrue(a.isFinishing());
    }
}

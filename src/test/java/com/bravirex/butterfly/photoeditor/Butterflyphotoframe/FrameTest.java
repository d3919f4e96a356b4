/*
 * Tests for the sticker grid of Butterflyphotoeditor_FrameActivity. The activity and its grid are
 * built in field initialisers, which JUnit runs again for each test. Tapping a tile from a second
 * category finishes with RESULT_OK and stores its resource id in the static selectedFrame. Back
 * finishes with RESULT_CANCELED.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.Butterflyphotoeditor_FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    /**
     * JUnit creates a fresh instance per test method, so each test gets its own activity.
     */
    Butterflyphotoeditor_FrameActivity a = Robolectric.buildActivity(Butterflyphotoeditor_FrameActivity.class).setup().get();
    GridView grid = a.findViewById(R.id.tattooGrid);

    int shown(int i) {
        // Runs pending main-looper work so the grid's children exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The drawable resource the tile's image was created from.
        return shadowOf(((ImageView) grid.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapOnAStickerOfAnotherCategoryReturnsIt() {
        // The first category's first tile is smiley1.
        assertEquals(R.drawable.smiley1, shown(0));
        // The mustache button switches the grid; its third tile is cartoon_3.
        a.findViewById(R.id.mustache).performClick();
        assertEquals(R.drawable.cartoon_3, shown(2));
        // Clicks item position 2 with row id 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(R.drawable.cartoon_3, (int) Butterflyphotoeditor_FrameActivity.selectedFrame);
    }

    @Test
    public void backClosesWithNoResult() {
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}

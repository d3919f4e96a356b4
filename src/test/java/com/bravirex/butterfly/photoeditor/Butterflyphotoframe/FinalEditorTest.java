/*
 * Robolectric tests for Image_Edit_Screen. Before each test it is opened on
 * AppConfig.editedBitmap, a flat 100x60 picture in COLOUR. The tests check the colour effects and
 * saving a JPEG into the AppConfig.folderName directory, which then opens the share screen. They
 * also check a save that cannot write, the overlay tile list, and stickers added from the frame
 * picker and the text screen with their controls. The last test covers TextDemoActivity refusing
 * an empty field.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.*;
import android.widget.*;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.*;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.textStickerDemo.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.HashSet;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class FinalEditorTest {
    /**
     * A flat colour makes each effect show as one centre pixel, and ef_original must give exactly
     * this value back.
     */
    static final int COLOUR = Color.rgb(200, 100, 50);
    Image_Edit_Screen a;
    ViewGroup frame;

    @Before
    public void start() {
        // Set before the activity is built so the screen shows this picture.
        AppConfig.editedBitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        AppConfig.editedBitmap.eraseColor(COLOUR);
        a = Robolectric.buildActivity(Image_Edit_Screen.class).setup().get();
        frame = a.findViewById(R.id.main_frame);
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    Butterflyphotoeditor_StickerImageView sticker() {
        // Stands in for the picker's choice, read when the editor handles the result.
        Butterflyphotoeditor_FrameActivity.selectedFrame = R.drawable.cake_1;
        click(R.id.open_stickers);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Stickers use request code 100; text uses 101 below.
        assertEquals(100, r.requestCode);
        assertEquals(Butterflyphotoeditor_FrameActivity.class.getName(), r.intent.getComponent().getClassName());
        // -1 is Activity.RESULT_OK; the new sticker is expected as the frame's last child.
        shadowOf(a).receiveResult(r.intent, -1, null);
        return (Butterflyphotoeditor_StickerImageView) frame.getChildAt(frame.getChildCount() - 1);
    }

    static MotionEvent ev(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void effectIsSavedInThePictureCroppedToItsContentAndShared() throws IOException {
        click(R.id.open_effect);
        assertEquals(View.VISIBLE, a.findViewById(R.id.effects_thump).getVisibility());
        // ef1 turns the colour grey: the checks below expect all channels within 6 of each other
        // near 118.
        click(R.id.ef1);
        click(R.id.open_save);
        File f = Image_Edit_Screen.file;
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName), f.getParentFile());
        assertTrue(f.getName().endsWith(".jpeg"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(f));
        assertEquals(frame.getWidth(), saved.getWidth());
        // The height keeps the picture's 100:60 ratio to the frame width, within 1 px; for example
        // a 320 px frame gives 192.
        assertEquals(frame.getWidth() * 60 / 100f, saved.getHeight(), 1);
        int p = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertEquals(Color.red(p), Color.green(p), 6);
        assertEquals(Color.blue(p), Color.green(p), 6);
        // 118 within 10, allowing for JPEG loss.
        assertEquals(118, Color.green(p), 10);
        assertEquals(Butterflyphotoeditor_ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWhereNoFileCanBeWrittenSaysSoAndStays() throws IOException {
        // A plain file where the save folder belongs leaves nowhere to write.
        new FileOutputStream(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName)).close();
        click(R.id.open_save);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // On failure no next screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void everyEffectGivesThePictureItsOwnColours() {
        View picture = a.findViewById(R.id.image_view);
        // Rendered at the image view's own size after each effect; only the centre pixel is
        // compared.
        Bitmap b = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        HashSet<Integer> seen = new HashSet<>();
        int[] ids = {R.id.ef1, R.id.ef4, R.id.ef5, R.id.ef6, R.id.ef7, R.id.ef13, R.id.ef14, R.id.ef15,
                R.id.ef16, R.id.ef17, R.id.ef18, R.id.ef19, R.id.ef20, R.id.ef_original};
        for (int id : ids) {
            click(id);
            picture.draw(new Canvas(b));
            seen.add(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        }
        // Each of the 14 choices gives a different centre colour.
        assertEquals(ids.length, seen.size());
        // One of them, ef_original, is the untouched COLOUR.
        assertTrue(seen.contains(COLOUR));
    }

    @Test
    public void overlayListShowsThumbnailsAndATapSetsTheOverlay() {
        click(R.id.open_overlay);
        ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.list_effect)).getChildAt(0);
        // The list's first child is the tile row, 16 tiles long.
        assertEquals(16, row.getChildCount());
        // Tile 3 shows t3, and tapping it sets o_3 on bike_view.
        ImageView item = (ImageView) row.getChildAt(3);
        assertEquals(R.drawable.t3, shadowOf(item.getDrawable()).getCreatedFromResId());
        item.performClick();
        ImageView overlay = a.findViewById(R.id.bike_view);
        assertEquals(R.drawable.o_3, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        // Tile 0 is a TextView, not an ImageView.
        TextView none = (TextView) row.getChildAt(0);
        assertEquals("None", none.getText().toString());
        none.performClick();
        // None puts the transparent drawable R.drawable.trans on the overlay view.
        assertEquals(R.drawable.trans, shadowOf(overlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickerAndTextScreenResultsAddStickersWhoseControlsHide() {
        Butterflyphotoeditor_StickerImageView s1 = sticker();
        assertEquals(R.drawable.cake_1, shadowOf(((ImageView) s1.getMainView()).getDrawable()).getCreatedFromResId());

        click(R.id.open_text);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, r.requestCode);
        Intent textIntent = r.intent;
        // The text screen is built with the very intent the editor started, then typed into and
        // confirmed.
        TextDemoActivity t = Robolectric.buildActivity(TextDemoActivity.class, textIntent).setup().get();
        ((EditText) t.findViewById(R.id.text_input)).setText("Hi");
        t.findViewById(R.id.done).performClick();
        assertTrue(t.isFinishing());
        assertEquals(-1, shadowOf(t).getResultCode());
        Bitmap text = TextDemoActivity.textBitmap;
        // "Hi" is drawn into a bitmap more than 20 px in each dimension and under 200 px wide.
        assertTrue(text.getWidth() > 20 && text.getHeight() > 20 && text.getWidth() < 200);
        shadowOf(a).receiveResult(textIntent, -1, null);
        // The frame's two base children plus the two stickers.
        assertEquals(4, frame.getChildCount());
        Butterflyphotoeditor_StickerImageView s2 = (Butterflyphotoeditor_StickerImageView) frame.getChildAt(3);
        // The sticker shows that same bitmap instance, not a copy.
        assertSame(text, ((BitmapDrawable) ((ImageView) s2.getMainView()).getDrawable()).getBitmap());

        // Touching s2 shows its delete control and hides s1's, so only the touched sticker shows
        // controls.
        s2.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 150, 150));
        assertEquals(View.INVISIBLE, s1.deleteControl.getVisibility());
        assertEquals(View.VISIBLE, s2.deleteControl.getVisibility());
        // A click on the frame hides the border and the scale handle as well.
        frame.performClick();
        assertEquals(View.INVISIBLE, s2.border.getVisibility());
        assertEquals(View.INVISIBLE, s2.scaleControl.getVisibility());
    }

    @Test
    public void stickerDragMovesHandleScalesAndTurnsDeleteRemoves() {
        Butterflyphotoeditor_StickerImageView s = sticker();
        // Lets layout finish so the sticker's position and size are real before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        s.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 150, 150));
        s.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 170, 160));
        s.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 170, 160));
        // A drag of (20, 10) becomes exactly that translation.
        assertEquals(20, s.getTranslationX(), 0.01);
        assertEquals(10, s.getTranslationY(), 0.01);
        int[] at = new int[2];
        frame.getLocationOnScreen(at);
        // The sticker's centre on screen is the frame's screen location plus the sticker's
        // position plus half its size.
        float cx = at[0] + s.getX() + s.getWidth() / 2f, cy = at[1] + s.getY() + s.getHeight() / 2f;
        // The handle moves from 50 px right of the centre to 100 px below it: distance 50 to 100
        // gives scale 2, and angle 0° to 90° gives rotation 90.
        s.scaleControl.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, cx + 50, cy));
        s.scaleControl.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, cx, cy + 100));
        assertEquals(2, s.getScaleX(), 0.01);
        assertEquals(90, s.getRotation(), 0.01);
        s.deleteControl.performClick();
        // Delete removes the sticker, leaving the two base children.
        assertEquals(2, frame.getChildCount());
    }

    @Test
    public void textScreenWithAnEmptyFieldSaysSoAndReturnsNothing() {
        // Cleared first so a bitmap left by an earlier test cannot satisfy the null check.
        TextDemoActivity.textBitmap = null;
        TextDemoActivity t = Robolectric.buildActivity(TextDemoActivity.class).setup().get();
        t.findViewById(R.id.done).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        // The screen stays open for the user to type.
        assertFalse(t.isFinishing());
        assertNull(TextDemoActivity.textBitmap);
    }
}

/*
 * Builds a fixed 300-pixel square centred in its parent: the subclass's main view inset by half a
 * control, a border over the same area, and the two controls in opposite corners. A drag moves the
 * sticker by translation in raw screen coordinates. The handle's listener sets scale and rotation
 * relative to the values it records on its own down event. The constructor calls getMainView, so a
 * subclass's version must not depend on fields that the subclass initializes.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.textStickerDemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

// A sticker on the picture: its main view inside a border, a delete control at the top left
// and a handle at the bottom right that scales and turns it; a drag moves it.
public abstract class Butterflyphotoeditor_StickerView extends FrameLayout {
    /**
     * Width and height in pixels before any scaling.
     */
    public static final int SIZE = 300;
    public static final int CONTROL_SIZE = 48;

    public interface StickerListener {
        void onStickerAction();
    }

    public StickerListener stickerListener;
    public View border;
    public ImageView deleteControl;
    public ImageView scaleControl;
    public float lastX;
    public float lastY;
    public float downX;
    public float downY;
    public double startDistance;
    public double startAngle;
    public float startScale;
    public float startRotation;

    public Butterflyphotoeditor_StickerView(Context context, StickerListener stickerListener) {
        super(context);
        this.stickerListener = stickerListener;
        setLayoutParams(new FrameLayout.LayoutParams(SIZE, SIZE, Gravity.CENTER));
        // An inset of 24 puts each 48-pixel control's centre on a corner of the border.
        int inset = CONTROL_SIZE / 2;
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainParams.setMargins(inset, inset, inset, inset);
        addView(getMainView(), mainParams);

        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(2, Color.WHITE);
        border.setBackground(frame);
        // Copying mainParams gives the border the same margins, so it frames the main view
        // exactly.
        addView(border, new FrameLayout.LayoutParams(mainParams));

        deleteControl = new ImageView(context);
        deleteControl.setImageResource(android.R.drawable.ic_delete);
        deleteControl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(Butterflyphotoeditor_StickerView.this);
            }
        });
        addView(deleteControl, new FrameLayout.LayoutParams(CONTROL_SIZE, CONTROL_SIZE, Gravity.TOP | Gravity.START));

        scaleControl = new ImageView(context);
        scaleControl.setImageResource(android.R.drawable.ic_menu_rotate);
        scaleControl.setOnTouchListener(new ScaleTouchListener());
        addView(scaleControl, new FrameLayout.LayoutParams(CONTROL_SIZE, CONTROL_SIZE, Gravity.BOTTOM | Gravity.END));
    }

    public abstract View getMainView();

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE keeps the controls' layout space, so hiding them does not shift the main view.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteControl.setVisibility(visibility);
        scaleControl.setVisibility(visibility);
    }

    // Drag moves the sticker; a touch that barely moves is a click
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (stickerListener != null) {
                    // The listener runs on every touch down, before this sticker's controls are
                    // shown again.
                    stickerListener.onStickerAction();
                }
                setControlItemsHidden(false);
                // Raw screen coordinates are used because moving the view also moves its local
                // coordinates, which would upset the deltas.
                lastX = downX = event.getRawX();
                lastY = downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's movement since the last event to the current translation.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // CONTROL_SIZE / 4 is integer division, giving 12, so a lift within 12 pixels of
                // the down point counts as a click.
                if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < CONTROL_SIZE / 4) {
                    performClick();
                }
                return true;
        }
        // Other actions, such as cancel, go to the default handling.
        return super.onTouchEvent(event);
    }

    // The handle scales the sticker by the finger's distance from its centre and turns it by the finger's angle
    public class ScaleTouchListener implements OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            int[] location = new int[2];
            ((View) getParent()).getLocationOnScreen(location);
            // Parent's screen position plus the sticker's x, which includes translation, plus half
            // its unscaled width; scaling and rotation keep this centre because the default pivot
            // is the view's centre.
            float centerX = location[0] + getX() + getWidth() / 2f;
            float centerY = location[1] + getY() + getHeight() / 2f;
            double distance = Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
            // In degrees, as setRotation expects; screen y grows downward, so a rising angle means
            // clockwise, the same direction as a positive rotation.
            double angle = Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startDistance = distance;
                startAngle = angle;
                startScale = getScaleX();
                startRotation = getRotation();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && startDistance > 0) {
                // For example, a finger that starts 150 pixels from the centre and moves to 225
                // multiplies the start scale by 1.5.
                float scale = (float) (startScale * distance / startDistance);
                setScaleX(scale);
                setScaleY(scale);
                // The sticker turns by the same angle the finger has swept around the centre since
                // the down event.
                setRotation((float) (startRotation + angle - startAngle));
            }
            return true;
        }
    }
}

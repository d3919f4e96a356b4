/*
 * Moves and scales the touched view through its translation and scale properties. Fields carry
 * state from one event to the next: the last raw finger position for panning, and the finger
 * distance and view scale taken when the second finger lands. A pinch sets the scale relative to
 * those start values. A lifted finger clears the state so neither gesture jumps.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

// Drag pans the touched view, two fingers zoom it
public class ZoomPanTouchListener implements View.OnTouchListener {
    /**
     * Holds the last screen position. It is NaN after a pointer lifts, which stops panning until
     * the next ACTION_DOWN.
     */
    public float lastX;
    public float lastY;
    public float startDistance;
    public float startScale;

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because translating the view would shift its own
                // coordinates under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(view, event);
                // Scale is relative to the pinch start. For example, start scale 1.0 at 100 px
                // apart becomes 2.0 at 200 px apart.
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // startDistance is 0 before any pinch and after a pointer lifts, which skips
                    // the division.
                    if (startDistance > 0) {
                        float scale = startScale * distance(view, event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!Float.isNaN(lastX)) {
                    // Adds the raw delta since the last event, so translation builds up move by
                    // move.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the drag starts again when the next finger goes down
                startDistance = 0;
                lastX = Float.NaN;
                break;
        }
        // Consuming every event keeps the following MOVE and UP events coming to this listener.
        return true;
    }

    // The fingers' distance on screen: the view's own coordinates shrink as it grows
    public static float distance(View view, MotionEvent event) {
        // Uses only pointers 0 and 1. Example: at scale 2, fingers 15 apart in view coordinates
        // are 30 apart on screen.
        return view.getScaleX() * (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}

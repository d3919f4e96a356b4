// Stand-in for the colour-picker library (com.flask.colorpicker), which no registry here serves:
// a small working picker that shows `density` colours around a ring; a touch selects the nearest one.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * No code in this stub reads this type, so it always draws one ring of swatches; in the
     * library, FLOWER and CIRCLE choose different wheel renderers.
     */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    public Integer[] colors;
    public int selectedIndex;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Runnable onColorChanged;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            if (colors[i] == initialColor) {
                selectedIndex = i;
            }
        }
    }

    public int getSelectedColor() {
        return colors[selectedIndex];
    }

    public float swatchX(int i) {
        return getWidth() / 2f + ringRadius() * (float) Math.cos(2 * Math.PI * i / colors.length);
    }

    public float swatchY(int i) {
        return getHeight() / 2f + ringRadius() * (float) Math.sin(2 * Math.PI * i / colors.length);
    }

    public float ringRadius() {
        return Math.min(getWidth(), getHeight()) * 0.35f;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    protected void onDraw(Canvas canvas) {
        float radius = ringRadius() * (float) Math.sin(Math.PI / colors.length);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(swatchX(i), swatchY(i), i == selectedIndex ? radius : radius * 0.7f, paint);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        int nearest = 0;
        for (int i = 1; i < colors.length; i++) {
            if (Math.hypot(event.getX() - swatchX(i), event.getY() - swatchY(i)) < Math.hypot(event.getX() - swatchX(nearest), event.getY() - swatchY(nearest))) {
                nearest = i;
            }
        }
        if (nearest != selectedIndex) {
            selectedIndex = nearest;
            invalidate();
            if (onColorChanged != null) {
                onColorChanged.run();
            }
        }
        return true;
    }
}

/*
 * Shows a picture and records a free-hand outline over it: each touch event except a lift adds a
 * point, and a lift near the first point closes the outline and ends further input. The points and
 * the closed flag are static so other code can read the outline through them; building a new view
 * clears both.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.subfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class Butterflyphotoeditor_FreeCropView extends View {
    // How near the first point the finger must lift for the trace to close
    public static final int CLOSE_DISTANCE = 30;
    /**
     * View coordinates, which are also the bitmap's pixels, since onDraw draws the bitmap at
     * (0,0).
     */
    public static ArrayList<Point> points = new ArrayList<>();
    public static boolean traceClosed;
    public Bitmap bitmap;
    public Paint linePaint;

    public Butterflyphotoeditor_FreeCropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        points.clear();
        traceClosed = false;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5.0f);
        linePaint.setColor(Color.WHITE);
    }

    public static boolean isCropInside() {
        return traceClosed;
    }

    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, linePaint);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Once the outline is closed, touches are still consumed but change nothing.
        if (traceClosed) {
            return true;
        }
        Point point = new Point((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Point first = points.get(0);
            // At least three points are needed, and the finger must lift within 30 pixels of the
            // first: a lift 20 pixels right and 20 down is 28.3 away and closes the outline.
            if (points.size() > 2 && Math.hypot(point.x - first.x, point.y - first.y) < CLOSE_DISTANCE) {
                // Adding the first point again makes the drawn path end where it began.
                points.add(first);
                traceClosed = true;
            }
        } else {
            points.add(point);
        }
        invalidate();
        return true;
    }
}

/*
 * Keeps an editable copy of a picture and changes it by touch: brush strokes that clear pixels or
 * paint the source pixels back, and a colour flood fill that clears one touched region. Before
 * each edit, saveStep pushes a copy of the working bitmap onto the undo list, and undo and redo
 * move whole bitmaps between the two lists, binding a new canvas each time. setImageBitmap must be
 * called first; until then drawing and touches do nothing. The source picture sits in a static
 * field so that the preview mode and the restore brush can both read it.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.subfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

// The eraser's picture. Modes: 0 zoom (touches ignored), 1 manual erase, 2 auto erase by colour,
// 4 restore, 5 preview (shows the picture as it was before erasing, faintly).
public class Butterflyphotoeditor_DrawingView extends View {
    // The picture as it was before erasing, shared with the preview view, which is given no bitmap
    public static Bitmap originalBitmap;
    /**
     * Mutable copy that every edit draws into; undo and redo replace this object outright, so
     * workingCanvas has to be rebuilt with it.
     */
    public Bitmap workingBitmap;
    public Canvas workingCanvas;
    /**
     * Snapshots taken before each edit, the most recent at the end; redoSteps holds the states
     * that undo left.
     */
    public ArrayList<Bitmap> undoSteps = new ArrayList<>();
    public ArrayList<Bitmap> redoSteps = new ArrayList<>();
    public boolean touchEnabled;
    public int mode;
    /**
     * Pixels the brush sits above the finger; onTouchEvent subtracts it from each touch's y.
     */
    public int offset;
    /**
     * Half the stroke width and the radius of the cursor circle, so the circle outlines exactly
     * what the brush covers.
     */
    public int radius = 28;
    /**
     * Largest difference per colour channel, 0 to 255, that auto erase still treats as the touched
     * colour.
     */
    public int threshold = 30;
    /**
     * End of the last drawn segment, already shifted by offset; onDraw also puts the cursor here.
     */
    public float lastX;
    public float lastY;
    /**
     * True from a brush down to its up or cancel, so moves draw only inside a stroke; auto erase
     * never sets it, so moves in mode 2 draw nothing.
     */
    public boolean touching;
    public Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint previewPaint = new Paint();

    public Butterflyphotoeditor_DrawingView(Context context) {
        super(context);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3.0f);
        cursorPaint.setColor(Color.RED);
        // 80 of 255, so the preview is drawn about one third opaque.
        previewPaint.setAlpha(80);
    }

    public void setImageBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        // A mutable copy leaves the source untouched for restore and preview, and it can be drawn
        // on even if the given bitmap is immutable.
        workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        workingCanvas = new Canvas(workingBitmap);
        // Snapshots of the previous picture would otherwise come back on undo.
        undoSteps.clear();
        redoSteps.clear();
        invalidate();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public Bitmap getFinalBitmap() {
        return workingBitmap;
    }

    public void undo() {
        stepBack(undoSteps, redoSteps);
    }

    public void redo() {
        stepBack(redoSteps, undoSteps);
    }

    // Takes the working bitmap back to the last state of one list, keeping the present one in the other
    public void stepBack(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        // With nothing to step to, extra undo or redo taps change nothing.
        if (from.isEmpty()) {
            return;
        }
        // The current bitmap itself goes on the other list; this needs no copy because the popped
        // bitmap takes its place.
        to.add(workingBitmap);
        workingBitmap = from.remove(from.size() - 1);
        // The old canvas still draws into the bitmap that now sits in a list.
        workingCanvas = new Canvas(workingBitmap);
        invalidate();
    }

    public void saveStep() {
        // Stored before the edit, so undo returns to this state; a new edit makes the redo states
        // stale, so they are dropped.
        undoSteps.add(workingBitmap.copy(Bitmap.Config.ARGB_8888, true));
        redoSteps.clear();
    }

    protected void onDraw(Canvas canvas) {
        if (mode == 5) {
            if (originalBitmap != null) {
                canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, previewPaint);
            }
            return;
        }
        if (workingBitmap == null) {
            return;
        }
        canvas.drawBitmap(workingBitmap, 0.0f, 0.0f, null);
        // The circle shows only while a manual or restore stroke is in progress.
        if (touching && (mode == 1 || mode == 4)) {
            canvas.drawCircle(lastX, lastY, radius, cursorPaint);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the whole gesture, so in zoom mode, or before a picture is set,
        // the touch goes to other handlers.
        if (!touchEnabled || mode == 0 || workingBitmap == null) {
            return false;
        }
        // the brush stands offset pixels above the finger, so the finger doesn't hide it
        float x = event.getX();
        float y = event.getY() - offset;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Auto erase acts once per touch, at the point where the finger lands.
                if (mode == 2) {
                    autoErase((int) x, (int) y);
                } else {
                    // One snapshot per stroke, so a single undo removes every segment that the
                    // following moves add.
                    saveStep();
                    setupBrush();
                    lastX = x;
                    lastY = y;
                    touching = true;
                    // Drawing from the touch point to itself starts the stroke exactly where the
                    // finger landed.
                    drawStroke(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    drawStroke(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        invalidate();
        return true;
    }

    // Manual clears the pixels along the path, restore paints the original ones back
    public void setupBrush() {
        // For example, a radius of 28 gives a stroke 56 pixels wide.
        brushPaint.setStrokeWidth(radius * 2.0f);
        if (mode == 4) {
            // The shader places the original at (0,0), the same place and size as the working
            // copy, so each pixel gets its own source colour back; SRC also replaces alpha, which
            // brings cleared pixels back.
            brushPaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            brushPaint.setShader(null);
            // CLEAR makes every covered pixel fully transparent, whatever its colour.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    public void drawStroke(float x, float y) {
        // Joins the previous point to the new one, so fast moves still leave a continuous line.
        workingCanvas.drawLine(lastX, lastY, x, y, brushPaint);
        lastX = x;
        lastY = y;
    }

    // Clears the connected region whose colours lie within the threshold of the touched pixel's colour
    public void autoErase(int x, int y) {
        int width = workingBitmap.getWidth();
        int height = workingBitmap.getHeight();
        // A point outside the picture, for example one pushed above the top by offset, does
        // nothing.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        workingBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y * width + x];
        // A transparent start has nothing to erase, and no undo step is saved for it.
        if (Color.alpha(target) == 0) {
            return;
        }
        saveStep();
        // Each pixel enters the queue at most once, because it is made transparent as it is queued
        // and transparent pixels are skipped; width*height slots therefore always suffice.
        int[] queue = new int[width * height];
        int head = 0;
        int tail = 0;
        queue[tail++] = y * width + x;
        pixels[y * width + x] = Color.TRANSPARENT;
        while (head < tail) {
            int index = queue[head++];
            int px = index % width;
            int py = index / width;
            // Left, right, up and down, with -1 at the picture's edges; pixels that touch only at
            // a corner do not spread the fill.
            int[] neighbours = {px > 0 ? index - 1 : -1, px < width - 1 ? index + 1 : -1, py > 0 ? index - width : -1, py < height - 1 ? index + width : -1};
            for (int next : neighbours) {
                // Each pixel is compared with the first touched colour, not with its neighbour, so
                // a slow gradient stops the fill once it drifts past the threshold.
                if (next >= 0 && Color.alpha(pixels[next]) != 0 && isNear(pixels[next], target)) {
                    pixels[next] = Color.TRANSPARENT;
                    queue[tail++] = next;
                }
            }
        }
        // All changed pixels are written back in one call after the fill ends.
        workingBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public boolean isNear(int color, int target) {
        // Example with threshold 30 and target (200,100,50): (225,80,60) differs by 25, 20 and 10
        // and matches; (240,100,50) differs by 40 in red and does not.
        return Math.abs(Color.red(color) - Color.red(target)) <= threshold
                && Math.abs(Color.green(color) - Color.green(target)) <= threshold
                && Math.abs(Color.blue(color) - Color.blue(target)) <= threshold;
    }
}

/*
 * Renders MainActivity's whole window, decor included, into a bitmap of the window's laid-out size
 * and writes it out as a PNG. The test makes no assertion and fails only if setup, drawing or
 * writing throws.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

// Starts the app as Android would and saves its start screen as target/start-screen.png:
// mvn -B test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The decor view's width and height come from the layout pass that setup() runs; the size
        // is 0 if no layout has happened.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the start screen to target/start-screen.png");
    }
}

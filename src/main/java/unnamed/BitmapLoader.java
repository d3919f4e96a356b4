/*
 * A single lazily created instance that decodes image files at a power-of-two reduced size, close
 * to the screen's size.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class BitmapLoader {
    public static BitmapLoader instance;

    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    // Decodes the file, halving it while it is more than twice the screen's size
    public Bitmap load(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read and no pixels are loaded.
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int sampleSize = 1;
        // For example, on a 1080x1920 screen a 4000x3000 image gives 4000 > 2160, so the size
        // doubles to 2; then 2000 and 1500 fit and the loop stops.
        while (options.outWidth / sampleSize > displayMetrics.widthPixels * 2 || options.outHeight / sampleSize > displayMetrics.heightPixels * 2) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // Mutable, so the decoded bitmap can be drawn on directly.
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }
}

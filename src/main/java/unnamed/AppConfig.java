/*
 * Static slots that carry bitmaps, a folder name and a saved path between screens.
 */
package unnamed;

import android.graphics.Bitmap;

public class AppConfig {
    public static String folderName = "Butterfly Photo Editor";
    public static Bitmap croppedBitmap;
    public static Bitmap editedBitmap;
    public static String savedImagePath;
}

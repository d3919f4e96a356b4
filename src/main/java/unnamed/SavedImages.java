/*
 * Collects image file paths from a folder into one shared static list.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

public class SavedImages {
    public static ArrayList<String> paths = new ArrayList<>();

    // Adds the path of each image file in the folder
    public static void scanFolder(File folder) {
        // listFiles gives null when the folder is missing or is not a directory; nothing is added
        // then.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing lets .JPG and .PNG match too; repeated scans append without clearing,
            // so a path can appear more than once.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png"))) {
                paths.add(file.getAbsolutePath());
            }
        }
    }
}

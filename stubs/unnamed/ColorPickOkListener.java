// Stand-in for the colour-picker library's builder, which no registry here serves, under the names that the app imports.
package unnamed;

import android.content.DialogInterface;

public interface ColorPickOkListener {
    void onColorPicked(DialogInterface dialogInterface, int selectedColor, Integer[] allColors);
}

// Stand-in for the colour-picker library's builder, which no registry here serves, under the names that the app imports.
package unnamed;

public interface ColorChangeListener {
    void onColorChanged(int color);
}

/*
 * Sets colour filters on an image view, so an effect shows without changing the bitmap itself.
 * Each effect builds a 4x5 colour matrix and passes it through applyMatrix, and applyOriginal
 * removes the filter. Each call replaces the previous filter rather than adding to it.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class EffectFilters {

    public static void applyOriginal(ImageView imageView) {
        imageView.clearColorFilter();
    }

    public static void applyMatrix(ImageView imageView, ColorMatrix colorMatrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public static void applyMatrix(ImageView imageView, float[] matrix) {
        applyMatrix(imageView, new ColorMatrix(matrix));
    }

    // Scales each channel and adds an offset to it
    public static void applyScale(ImageView imageView, float red, float green, float blue, float offset) {
        // Each row gives one output channel; here red becomes red*R + offset, and so on for the
        // other two, alpha is unchanged, and results are clamped to 0 to 255.
        applyMatrix(imageView, new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    // Grey
    public static void applyEffect1(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 leaves only luminance; 1 would leave colours unchanged.
        colorMatrix.setSaturation(0);
        applyMatrix(imageView, colorMatrix);
    }

    // Sepia
    public static void applyEffect4(ImageView imageView) {
        // Each output channel is a weighted sum of all three inputs, which tints grey tones brown.
        applyMatrix(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    // Inverted
    public static void applyEffect5(ImageView imageView) {
        // Example: -R + 255 turns 200 into 55 and 0 into 255.
        applyScale(imageView, -1, -1, -1, 255);
    }

    // Warmer
    public static void applyEffect6(ImageView imageView) {
        applyScale(imageView, 1.2f, 1.0f, 0.8f, 0);
    }

    // Colder
    public static void applyEffect7(ImageView imageView) {
        applyScale(imageView, 0.8f, 1.0f, 1.2f, 0);
    }

    // Brighter
    public static void applyEffect13(ImageView imageView) {
        applyScale(imageView, 1, 1, 1, 50);
    }

    // Darker
    public static void applyEffect14(ImageView imageView) {
        applyScale(imageView, 1, 1, 1, -50);
    }

    // More contrast
    public static void applyEffect15(ImageView imageView) {
        // 1.5*128 - 64 = 128, so mid-grey stays put while other values move away from it.
        applyScale(imageView, 1.5f, 1.5f, 1.5f, -64);
    }

    // Less contrast
    public static void applyEffect16(ImageView imageView) {
        // 0.6*128 + 51 = 127.8, about 128, so values move toward mid-grey.
        applyScale(imageView, 0.6f, 0.6f, 0.6f, 51);
    }

    // More saturated
    public static void applyEffect17(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(2);
        applyMatrix(imageView, colorMatrix);
    }

    // Red and blue swapped
    public static void applyEffect18(ImageView imageView) {
        applyMatrix(imageView, new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }

    // Green tint
    public static void applyEffect19(ImageView imageView) {
        applyScale(imageView, 0.8f, 1.2f, 0.8f, 0);
    }

    // Faded
    public static void applyEffect20(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.5f);
        // postConcat applies this matrix after the saturation step; black becomes 40 and white
        // 0.8*255 + 40 = 244.
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                0.8f, 0, 0, 0, 40,
                0, 0.8f, 0, 0, 40,
                0, 0, 0.8f, 0, 40,
                0, 0, 0, 1, 0}));
        applyMatrix(imageView, colorMatrix);
    }
}

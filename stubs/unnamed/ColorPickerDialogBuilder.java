// Stand-in for the colour-picker library's builder, which no registry here serves, under the names that the app imports.
// Builds an AlertDialog holding a ColorPickerView; OK hands the chosen colour to the ColorPickOkListener.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    public Context context;
    public int initialColor;
    public int density = 8;
    public ColorChangeListener colorChangeListener;
    public String positiveText;
    public ColorPickOkListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public boolean showColorEdit;
    public int colorEditTextColor;

    public static ColorPickerDialogBuilder with(Context context) {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder();
        builder.context = context;
        return builder;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    // this stand-in draws every type as one ring
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    // how many colours the wheel shows
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(ColorChangeListener listener) {
        colorChangeListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickOkListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    // shows the chosen colour's code under the wheel
    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    // the colour of that code's text
    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        final ColorPickerView pickerView = new ColorPickerView(context, density, initialColor);
        // A read-only TextView shows the colour code here; the library shows an editable field
        // instead.
        final TextView colorEdit = new TextView(context);
        colorEdit.setTextColor(colorEditTextColor);
        colorEdit.setText(String.format("#%08X", pickerView.getSelectedColor()));
        pickerView.onColorChanged = new Runnable() {
            public void run() {
                colorEdit.setText(String.format("#%08X", pickerView.getSelectedColor()));
                if (colorChangeListener != null) {
                    colorChangeListener.onColorChanged(pickerView.getSelectedColor());
                }
            }
        };
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pickerView);
        if (showColorEdit) {
            layout.addView(colorEdit);
        }
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        positiveListener.onColorPicked(dialog, pickerView.getSelectedColor(), pickerView.colors);
                    }
                })
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }
}

/*
 * Asks for a piece of text and, when done is tapped, renders it to a bitmap kept in a static field
 * for the calling screen, then finishes with RESULT_OK. Input that is blank or only whitespace
 * shows a toast and keeps the screen open.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.textStickerDemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;

public class TextDemoActivity extends AppCompatActivity implements View.OnClickListener {

    public static Bitmap textBitmap;
    public EditText textInput;
    public ImageView doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        textInput = (EditText) findViewById(R.id.text_input);
        doneButton = (ImageView) findViewById(R.id.done);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String text = textInput.getText().toString();
        // Trimming rejects text made only of spaces, which would render as an empty bitmap.
        if (text.trim().length() == 0) {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        textBitmap = drawText(text);
        setResult(RESULT_OK);
        finish();
    }

    // The text drawn on a transparent bitmap of its own size
    public static Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64.0f);
        paint.setColor(Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Rounded up so the last glyph is not cut off.
        int width = (int) Math.ceil(paint.measureText(text));
        // From the top of the highest glyph to the bottom of the lowest.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        // Width is at least 1 because createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), height, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so a baseline at -ascent puts the top of the text at y = 0.
        new Canvas(bitmap).drawText(text, 0.0f, -metrics.ascent, paint);
        return bitmap;
    }
}

/*
 * Start screen with two buttons: one opens the system picker for any image type, the other starts
 * Butterflyphotoeditor_MyCreationActivity. When the picker returns RESULT_OK with a content URI,
 * the image's bytes are streamed into one fixed file in the cache directory. That file's absolute
 * path then goes to Butterflyphotoeditor_FreeCropActivity as the "path" extra. The PICK_IMAGE
 * request code links the picker launch in onClick to the result handler.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Checked in onActivityResult, so results from any other request are ignored.
     */
    public static final int PICK_IMAGE = 1;
    public Button galleryButton;
    public Button myCreationButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        galleryButton = (Button) findViewById(R.id.gallery);
        galleryButton.setOnClickListener(this);
        myCreationButton = (Button) findViewById(R.id.my_creation);
        myCreationButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view fall to default and do nothing.
        switch (view.getId()) {
            case R.id.gallery:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                return;
            case R.id.my_creation:
                startActivity(new Intent(this, Butterflyphotoeditor_MyCreationActivity.class));
                return;
            default:
                return;
        }
    }

    // Copies the picked photo into the app's cache and opens the free crop on that file
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI return before the cache
        // file is touched.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The name never changes, so each pick overwrites the copy from the previous one.
        File file = new File(getCacheDir(), "picked_image");
        // try-with-resources closes both streams, whether the copy finishes or throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8 KB chunks until read reports end of stream with -1.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            // A failure while opening or copying shows a toast and returns, so the crop screen is
            // not started on a partly written file.
            e.printStackTrace();
            Toast.makeText(this, "Can't open this photo", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, Butterflyphotoeditor_FreeCropActivity.class);
        // The crop screen reads its picture from this key; FreeCropTest passes the same "path"
        // extra.
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }
}

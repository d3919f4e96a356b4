/*
 * Lets the user build a picture from three layers: a chosen background in backgroundImage, the
 * cropped bitmap handed over in AppConfig.croppedBitmap shown in touchImageView, and a second
 * image picked from thumbnails into bikeImageView. onClick switches between the thumbnail,
 * background and color panels, mirrors the layer, or opens the erase screen, and onActivityResult
 * rebuilds the layer from the static sourceBitmap when that screen returns. Backgrounds come from
 * drawables, a color picker or the gallery, and a radio group decides which of the two images
 * takes drag touches. Saving draws rootLayout into a bitmap, writes it as a JPEG to external
 * storage, stores both through AppConfig, opens the next screen and then shows the interstitial if
 * one has loaded.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppConfig;
import unnamed.ColorChangeListener;
import unnamed.ColorPickOkListener;
import unnamed.ColorPickerDialogBuilder;
import unnamed.ImageDragListener;
import unnamed.ZoomPanTouchListener;

public class Butterflyphotoeditor_ImageEditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this activity; onCreate sets it from
     * AppConfig.croppedBitmap and captureBitmap redraws it each time the layer is rebuilt.
     */
    public static Bitmap sourceBitmap;
    /**
     * Target size for captureBitmap. onCreate sets both to the sourceBitmap size, but captureView
     * overwrites them with the rootLayout size on each save, so later rebuilds scale the source to
     * that size.
     */
    public static int captureHeight;
    public static int captureWidth;
    public LinearLayout backgroundsLayout;

    public LinearLayout backgroundButton;
    public LinearLayout bikeButton;
    public LinearLayout colorButton;
    public LinearLayout flipButton;
    public LinearLayout colorsLayout;
    public RelativeLayout zoomPanLayout;
    public ImageView backgroundImage;
    public LinearLayout eraserButton;
    public ImageView touchImageView;
    public int screenWidth;
    public int screenHeight;
    public ImageView backButton;
    public RelativeLayout radioBar;
    public RadioGroup radioGroup;
    /**
     * currentBitmap is the layer shown in touchImageView; mirroredBitmap starts as its mirror
     * image and the flip button mirrors both, so the two always face opposite ways.
     */
    public Bitmap currentBitmap,mirroredBitmap ;
    /**
     * Only setbike sets this to true, and the save button refuses to save until it is true.
     */
    public Boolean bikeSelected = false;
    public ImageView saveButton;
    public ImageView closeZoomPanView;
    public RelativeLayout rootLayout;
    public Animation slideAnimation = new TranslateAnimation(0, 0, 200, 0);
    public LinearLayout bottomBar;
    public InterstitialAd interstitialAd;
    public ImageView bikeImageView;
    public RelativeLayout bikeThumpLayout;
    public InputStream imageInputStream;
    /**
     * Used only as the initial color of the picker dialog.
     */
    public int selectedColor = Color.WHITE;

    /**
     * Must run after setContentView, because every lookup here needs the inflated layout.
     * bindIconViews goes first because the lines below tint bikeLabel and bikeIcon, which are
     * still null before it runs. The screen opens with the thumbnail tab highlighted and drawable
     * nt10 as the background.
     */
    public final void initViews() {
        bindIconViews();
        radioBar = (RelativeLayout) findViewById(R.id.radiobar);
        radioGroup = (RadioGroup) findViewById(R.id.myradiogrup);
        bikeThumpLayout = (RelativeLayout) findViewById(R.id.bike_thump);
        bottomBar = (LinearLayout) findViewById(R.id.ll);
        bikeImageView = (ImageView) findViewById(R.id.image_bike);
        closeZoomPanView = (ImageView) findViewById(R.id.close_zoom_pan);
        closeZoomPanView.setOnClickListener(this);
        backgroundImage = (ImageView) findViewById(R.id.background);
        backgroundImage.setImageResource(R.drawable.nt10);
        backgroundImage.setOnClickListener(this);
        rootLayout = (RelativeLayout) findViewById(R.id.rootRelative);
        zoomPanLayout = (RelativeLayout) findViewById(R.id.ZoomPan_Layout);
        zoomPanLayout.setOnTouchListener(new ZoomPanTouchListener());
        backgroundsLayout = (LinearLayout) findViewById(R.id.backgrounds);
        colorsLayout = (LinearLayout) findViewById(R.id.colors);
        eraserButton = (LinearLayout) findViewById(R.id.eraser);
        eraserButton.setOnClickListener(this);
        flipButton = (LinearLayout) findViewById(R.id.flip);
        flipButton.setOnClickListener(this);
        backgroundButton = (LinearLayout) findViewById(R.id.backgrond_button);
        backgroundButton.setOnClickListener(this);
        colorButton = (LinearLayout) findViewById(R.id.color_button);
        colorButton.setOnClickListener(this);
        bikeButton = (LinearLayout) findViewById(R.id.Bike);
        bikeButton.setOnClickListener(this);
        bikeLabel.setTextColor(getResources().getColor(R.color.custom_main));
        bikeIcon.setColorFilter(getResources().getColor(R.color.custom_main));
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        // The checked radio button decides which of touchImageView and bikeImageView gets a drag
        // listener; see RadioChangeListener.
        radioGroup.setOnCheckedChangeListener(new RadioChangeListener());
        touchImageView = (ImageView) findViewById(R.id.imagef1_1);
        backButton = (ImageView) findViewById(R.id.iv_Back);
        backButton.setOnClickListener(this);

    }

    /**
     * Starts an asynchronous load. Every listener callback is empty, so nothing reacts when the ad
     * arrives, and showInterstitialAd checks isAdLoaded itself before showing.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_fb9));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Draws the whole sourceBitmap, with src rect null, stretched into a new ARGB_8888 bitmap at
     * 90% of captureWidth and captureHeight, truncated to int. Example: 1001 x 800 gives 0.9 *
     * 1001 = 900.9, so 900, and 720, which is a 900 x 720 result. The scale is uniform only while
     * the capture size has the source's aspect ratio.
     */
    public final Bitmap captureBitmap() {
        Bitmap bm = Bitmap.createBitmap((int) (captureWidth * 0.9d), (int) (captureHeight * 0.9d), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(sourceBitmap, null, new Rect(0, 0, (int) (0.9d * captureWidth), (int) (0.9d * captureHeight)), new Paint());
        return bm;
    }

    /**
     * Sets all five toolbar icons and labels to white. Each tab in onClick calls this first and
     * then tints its own pair with custom_main, so exactly one tab looks selected.
     */
    public final void resetIconColors() {
        backgroundIcon.setColorFilter(getResources().getColor(R.color.white));
        backgroundLabel.setTextColor(getResources().getColor(R.color.white));
        bikeIcon.setColorFilter(getResources().getColor(R.color.white));
        bikeLabel.setTextColor(getResources().getColor(R.color.white));
        flipIcon.setColorFilter(getResources().getColor(R.color.white));
        flipLabel.setTextColor(getResources().getColor(R.color.white));
        eraseIcon.setColorFilter(getResources().getColor(R.color.white));
        eraseLabel.setTextColor(getResources().getColor(R.color.white));
        colorIcon.setColorFilter(getResources().getColor(R.color.white));
        colorLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Handles every view registered in initViews. Each case sets panel visibility and the tab
     * highlight, then returns, so no case falls through to the next.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Bike:
                backgroundsLayout.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
                resetIconColors();
                bikeLabel.setTextColor(getResources().getColor(R.color.custom_main));
                bikeIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                bikeThumpLayout.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                return;
            case R.id.backgrond_button:
                bottomBar.setVisibility(View.GONE);
                bikeThumpLayout.setVisibility(View.GONE);
                resetIconColors();
                backgroundIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                backgroundLabel.setTextColor(getResources().getColor(R.color.custom_main));
                // INVISIBLE and GONE both count as hidden. Opening the background panel always
                // hides the color panel, so at most one of the two panels is shown.
                if (backgroundsLayout.getVisibility() == View.INVISIBLE || backgroundsLayout.getVisibility() == View.GONE) {
                    backgroundsLayout.setVisibility(View.VISIBLE);
                    colorsLayout.setVisibility(View.GONE);
                    slideAnimation.setDuration(500);
                    slideAnimation.setFillAfter(true);
                    return;
                } else if (backgroundsLayout.getVisibility() == View.VISIBLE) {
                    // Hides the panel but keeps its layout space; the next tap takes the branch
                    // above again because INVISIBLE counts as hidden.
                    backgroundsLayout.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    return;
                }
            // Tapping the background closes both panels and brings back the thumbnail strip and
            // the bottom bar.
            case R.id.background:
                backgroundsLayout.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
                bikeThumpLayout.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_Back:
                onBackPressed();
                return;
            case R.id.close_zoom_pan:
                bikeThumpLayout.setVisibility(View.VISIBLE);
                closeZoomPanView.setVisibility(View.INVISIBLE);
                return;
            case R.id.color_button:
                bottomBar.setVisibility(View.GONE);
                bikeThumpLayout.setVisibility(View.GONE);
                resetIconColors();
                colorIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                colorLabel.setTextColor(getResources().getColor(R.color.custom_main));
                if (colorsLayout.getVisibility() == View.GONE || colorsLayout.getVisibility() == View.INVISIBLE) {
                    colorsLayout.setVisibility(View.VISIBLE);
                    backgroundsLayout.setVisibility(View.GONE);
                    slideAnimation.setDuration(500);
                    slideAnimation.setFillAfter(true);
                    return;
                }
                colorsLayout.setVisibility(View.INVISIBLE);
                return;
            case R.id.eraser:
                bottomBar.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
                bikeThumpLayout.setVisibility(View.GONE);
                resetIconColors();
                eraseIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                eraseLabel.setTextColor(getResources().getColor(R.color.custom_main));
                // Request code 1 is matched in onActivityResult, which rebuilds the layer whatever
                // result the erase screen returns.
                startActivityForResult(new Intent(this, Butterflyphotoeditor_EraseActivity.class), 1);
                return;
            case R.id.flip:
                backgroundsLayout.setVisibility(View.GONE);
                colorsLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                bikeThumpLayout.setVisibility(View.GONE);
                resetIconColors();
                flipIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                flipLabel.setTextColor(getResources().getColor(R.color.custom_main));
                // Mirrors both bitmaps so they stay opposite, then shows currentBitmap, which also
                // gives touchImageView a new drag listener.
                currentBitmap = mirrorBitmap(currentBitmap);
                mirroredBitmap = mirrorBitmap(mirroredBitmap);
                showEditedImage();
                return;
            case R.id.save:
                // Saving needs a thumbnail picked first through setbike. Otherwise only a toast is
                // shown and no panel changes.
                if (bikeSelected) {
                    bikeThumpLayout.setVisibility(View.GONE);
                    backgroundsLayout.setVisibility(View.GONE);
                    resetIconColors();
                    saveAndNavigate();
                    return;
                }
                Toast.makeText(this, "please select butterfly", Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }

    /**
     * Renders everything under rootLayout into AppConfig.editedBitmap. If writing the file fails,
     * saveBitmap has already shown a toast and the screen stays. On success the next screen is
     * started before the interstitial is shown.
     */
    public final void saveAndNavigate() {
        AppConfig.editedBitmap = captureView(rootLayout);
        if (!saveBitmap(AppConfig.editedBitmap)) {
            return;
        }
        startActivity(new Intent(this, Image_Edit_Screen.class));
        showInterstitialAd();
    }

    /**
     * Draws the view hierarchy at its current laid-out size. It also overwrites the static
     * captureWidth and captureHeight, which changes what later captureBitmap calls produce. A view
     * with zero width or height makes Bitmap.createBitmap throw.
     */
    public final Bitmap captureView(View view) {
        captureWidth = view.getWidth();
        captureHeight = view.getHeight();
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(returnedBitmap));
        return returnedBitmap;
    }

    /**
     * preScale(-1, 1) mirrors left to right around the origin, and createBitmap places the result
     * back in a bitmap of the same width and height. The last argument false turns filtering off,
     * and the density is then set to DisplayMetrics.DENSITY_DEFAULT.
     */
    public final Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        flippedBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return flippedBitmap;
    }

    /**
     * Writes the bitmap as a JPEG to AppConfig.folderName in external storage and asks the media
     * scanner to index it. It returns true only after compress and flush finish without throwing.
     * Any exception, including one from opening the stream, gives a toast and false.
     */
    public final boolean saveBitmap(Bitmap bitmap) {
        File externalStorage = Environment.getExternalStorageDirectory();
        File dir = new File(externalStorage.getAbsolutePath() + "/" + AppConfig.folderName);
        // The result is not checked. If the folder cannot be created, opening the stream below
        // throws and the catch block reports the failure.
        dir.mkdirs();
        // The name comes from the current time to the second, so two saves in the same second get
        // the same name and the second write replaces the first file.
        String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File imageFile = new File(dir, imageFileName);
        // This is set before the write, so it holds the new path even when the save then fails.
        AppConfig.savedImagePath =  externalStorage.getAbsolutePath() + "/" + AppConfig.folderName + "/" + imageFileName;
        // try-with-resources closes the stream on both the success path and the failure path.
        try (OutputStream fOut = new FileOutputStream(imageFile)) {
            // Quality 100 is the highest JPEG quality; JPEG has no alpha channel, so transparent
            // areas are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            // let the media scanner pick up the new image
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Empty callback; picker color changes have no effect until OK is pressed.
     */
    public class ColorSelectListener implements ColorChangeListener {
        @Override
        public void onColorChanged(int color) {
        }
    }

    /**
     * Runs when the picker's OK button is pressed.
     */
    public class BackgroundColorOkListener implements ColorPickOkListener {
        @Override
        public void onColorPicked(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
            // Clears the drawable so the picked background color shows through. The parameter
            // named selectedColor hides the activity field, so the field keeps its old value.
            backgroundImage.setImageBitmap(null);
            backgroundImage.setBackgroundColor(selectedColor);
        }
    }

    /**
     * Empty handler for the picker's cancel button; the background is left as it was.
     */
    public class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    public ImageView backgroundIcon;
    public TextView backgroundLabel;
    public ImageView bikeIcon;
    public TextView bikeLabel;
    public ImageView flipIcon;
    public TextView flipLabel;
    public ImageView eraseIcon;
    public TextView eraseLabel;
    public ImageView colorIcon;
    public TextView colorLabel;

    /**
     * Looks up the icon and label pairs that resetIconColors and the tab cases in onClick tint. It
     * must run before any of those, because until then the fields are null.
     */
    public final void bindIconViews() {
        backgroundIcon = (ImageView) findViewById(R.id.iv_bg);
        backgroundLabel = (TextView) findViewById(R.id.ttbg);
        bikeIcon = (ImageView) findViewById(R.id.iv_bike);
        bikeLabel = (TextView) findViewById(R.id.tvbike);
        flipIcon = (ImageView) findViewById(R.id.iv_flip);
        flipLabel = (TextView) findViewById(R.id.ttflip);
        eraseIcon = (ImageView) findViewById(R.id.iv_erase);
        eraseLabel = (TextView) findViewById(R.id.tterase);
        colorIcon = (ImageView) findViewById(R.id.iv_color);
        colorLabel = (TextView) findViewById(R.id.ttsave);
    }

    /**
     * Builds the background color dialog. It starts at selectedColor and uses a flower wheel with
     * density 12 and the color edit field shown. Only the OK listener changes anything on screen.
     */
    public final void showColorPicker() {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(this);
        builder.initialColor(selectedColor);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);
        builder.setOnColorChangedListener(new ColorSelectListener());
        builder.setPositiveButton("ok", new BackgroundColorOkListener());
        builder.setNegativeButton("cancel", new CancelClickListener());
        builder.showColorEdit(true);
        builder.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
        builder.build().show();
    }

    /**
     * Gives drag touches to one image at a time: photoradio attaches a new ImageDragListener to
     * touchImageView and clears the listener on bikeImageView, and carradio does the reverse. Any
     * other id returns early and changes nothing.
     */
    public class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            ImageView imageView;
            ImageDragListener imageDragListener;
            if (checkedId == R.id.photoradio) {
                bikeImageView.setOnTouchListener(null);
                imageView = touchImageView;
                imageDragListener = new ImageDragListener();
            } else if (checkedId == R.id.carradio) {
                touchImageView.setOnTouchListener(null);
                imageView = bikeImageView;
                imageDragListener = new ImageDragListener();
            } else {
                return;
            }
            imageView.setOnTouchListener(imageDragListener);
        }
    }

    /**
     * Every call attaches a new ImageDragListener, replacing whatever listener touchImageView had,
     * including one chosen through the radio group. The listener already on bikeImageView is left
     * in place.
     */
    public final void showEditedImage() {
        touchImageView.setImageBitmap(currentBitmap);
        touchImageView.setOnTouchListener(new ImageDragListener());
    }

    /**
     * Shows the ad only if it exists, has finished loading and is still valid. Otherwise it does
     * nothing, and the next screen has already been started in any case.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        }
    }

    /**
     * Request code 1 comes back from the erase screen and request code 2 from the gallery picker
     * started in SetBackground.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int w;
        int h;
        switch (requestCode) {
            // Runs for any resultCode. It redraws the layer from the static sourceBitmap at the
            // current capture size and sets up the mirrored copy and the drag listener again.
            case 1:
                currentBitmap = captureBitmap();
                mirroredBitmap = mirrorBitmap(currentBitmap);
                showEditedImage();
                return;

            case 2:
                // A cancelled gallery pick returns without changing the background.
                if (resultCode != RESULT_OK) {
                    return;
                }
                try {
                    // Opens the picked content Uri. If it cannot be found, the stack trace is
                    // printed and the background is left unchanged.
                    imageInputStream = getContentResolver().openInputStream(data.getData());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                Bitmap imageBitmap = BitmapFactory.decodeStream(imageInputStream);
                try {
                    // The stream is closed as soon as decoding is done; a failure to close is only
                    // logged.
                    imageInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int imageWidth = imageBitmap.getWidth();
                int imageHeight = imageBitmap.getHeight();
                // Only landscape images pass this check. A square image, where width equals
                // height, gets the toast too. Worked example for the loop on a 1080 x 2340 screen:
                // 3000 x 2000 needs ten 10% steps, each truncated to int, and reaches 1044 x 695.
                if (imageWidth > imageHeight) {
                    // shrink by 10% steps until the image fits the screen
                    while (true) {
                        if (imageWidth <= screenWidth && imageHeight <= screenHeight) {
                            break;
                        }
                        imageWidth = (int) (imageWidth * 0.9d);
                        imageHeight = (int) (imageHeight * 0.9d);
                    }
                    w = imageWidth / imageWidth * screenWidth;
                    h = imageHeight / imageHeight * captureHeight;
                    backgroundImage.setImageBitmap(Bitmap.createScaledBitmap(imageBitmap, w, h, true));
                    return;
                }
                Toast.makeText(this, "Incompatable Image !!! Width should be greater that height.", Toast.LENGTH_SHORT).show();
                return;

            default:
                return;
        }

    }


    /**
     * The order matters. The layout is set before initViews looks up views. sourceBitmap has to be
     * non-null before its size is read. captureWidth and captureHeight are set before
     * captureBitmap uses them. initViews runs before showEditedImage needs touchImageView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butterflyphotoeditor_activity_image_edit);
        loadInterstitialAd();
        sourceBitmap = AppConfig.croppedBitmap;
        initViews();
        captureWidth = sourceBitmap.getWidth();
        captureHeight = sourceBitmap.getHeight();
        // These screen sizes are read later as the limits for gallery images in onActivityResult.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        currentBitmap = captureBitmap();
        mirroredBitmap = mirrorBitmap(currentBitmap);
        showEditedImage();
        bikeThumpLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the thumbnail strip again each time the activity comes back to the front, for example
     * when the erase screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();

        bikeThumpLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Every listed thumbnail id sets bikeSelected, shows the radio bar and loads its drawable into
     * bikeImageView. The id numbers and drawable numbers differ, for example bike10 loads tm_b9,
     * so check both when adding a thumbnail. An unknown id does nothing.
     */
    public void setbike(View v) {

        switch (v.getId()) {
            case R.id.bike1:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b1);
                return;
            case R.id.bike10:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b9);
                return;
            case R.id.bike11:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b10);
                return;
            case R.id.bike12:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b11);
                return;
            case R.id.bike16:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b12);
                return;
            case R.id.bike17:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b13);
                return;
            case R.id.bike2:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b2);
                return;
            case R.id.bike22:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b14);
                return;
            case R.id.bike23:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b15);
                return;
            case R.id.bike24:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b16);
                return;
            case R.id.bike25:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b17);
                return;
            case R.id.bike27:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b18);
                return;
            case R.id.bike3:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b3);
                return;
            case R.id.bike31:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b19);
                return;
            case R.id.bike33:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b20);
                return;
            case R.id.bike4:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b4);
                return;
            case R.id.bike6:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b5);
                return;
            case R.id.bike7:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b6);
                return;
            case R.id.bike8:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b7);
                return;
            case R.id.bike9:
                bikeSelected = true;
                radioBar.setVisibility(View.VISIBLE);
                bikeImageView.setImageResource(R.drawable.tm_b8);
                return;
            default:
                return;
        }
    }

    /**
     * Each listed id loads one drawable into backgroundImage. backgrond0 opens the color picker
     * instead, and backgrond_gallery starts a gallery pick. An unknown id changes nothing.
     */
    public void SetBackground(View v) {
        switch (v.getId()) {
            case R.id.backgrond0:
                showColorPicker();
                return;
            case R.id.backgrond1:
                backgroundImage.setImageResource(R.drawable.g1);
                return;
            case R.id.backgrond12:
                backgroundImage.setImageResource(R.drawable.g12);
                return;
            case R.id.backgrond14:
                backgroundImage.setImageResource(R.drawable.g14);
                return;
            case R.id.backgrond17:
                backgroundImage.setImageResource(R.drawable.g17);
                return;
            case R.id.backgrond2:
                backgroundImage.setImageResource(R.drawable.g2);
                return;
            case R.id.backgrond21:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt1);
                return;
            case R.id.backgrond22:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt2);
                return;
            case R.id.backgrond23:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt3);
                return;
            case R.id.backgrond24:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt4);
                return;
            case R.id.backgrond25:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt5);
                return;
            case R.id.backgrond26:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt6);
                return;
            case R.id.backgrond27:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt7);
                return;
            case R.id.backgrond28:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt8);
                return;
            case R.id.backgrond29:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt9);
                return;
            case R.id.backgrond3:
                backgroundImage.setImageResource(R.drawable.g3);
                return;
            case R.id.backgrond30:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt10);
                return;
            case R.id.backgrond31:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt11);
                return;
            case R.id.backgrond32:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt12);
                return;
            case R.id.backgrond33:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt13);
                return;
            case R.id.backgrond34:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt14);
                return;
            case R.id.backgrond35:
                backgroundImage.setImageResource(com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R.drawable.nt15);
                return;
            case R.id.backgrond4:
                backgroundImage.setImageResource(R.drawable.g4);
                return;
            case R.id.backgrond6:
                backgroundImage.setImageResource(R.drawable.g6);
                return;
            case R.id.backgrond7:
                backgroundImage.setImageResource(R.drawable.g7);
                return;
            case R.id.backgrond9:
                backgroundImage.setImageResource(R.drawable.g9);
                return;
            case R.id.ivNone1:
                // Resource 0 clears the image. Any color set earlier by the picker stays behind it
                // as the view's background.
                backgroundImage.setImageResource(0);
                return;
            case R.id.backgrond_gallery:
                // Request code 2 is handled in onActivityResult, where only landscape images are
                // used as the background.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
                return;
            default:
                return;
        }
    }
}

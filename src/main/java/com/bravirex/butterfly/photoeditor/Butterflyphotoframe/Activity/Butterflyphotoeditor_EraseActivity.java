/*
 * An Android screen that lets the user erase or restore parts of the bitmap held in the static
 * field Butterflyphotoeditor_ImageEditActivity.sourceBitmap, then writes the result back to that
 * field. onCreate starts loading an interstitial ad and calls initViews, which wires every button
 * and slider and posts a runnable so setupDrawingViews runs only after the container has been
 * measured. Toolbar clicks switch drawingView between modes and show the matching sliders, and the
 * slider listeners feed offset, radius and threshold values into drawingView. Undo and redo run on
 * the UI thread behind a short progress dialog, and save copies drawingView's final bitmap back
 * before closing.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.subfile.Butterflyphotoeditor_DrawingView;

import unnamed.ImageUtils;
import unnamed.ZoomPanTouchListener;

/**
 * One onClick switch handles every toolbar button, so the activity registers itself as the click
 * listener for each of them.
 */
public class Butterflyphotoeditor_EraseActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView saveButton;
    public RelativeLayout mainRelativeLayout;
    public LinearLayout zoomLayout;
    public LinearLayout restoreLayout;
    public LinearLayout autoLayout;
    public LinearLayout manualLayout;
    public ImageView redoButton;
    public ImageView undoButton;
    public LinearLayout offsetSeekLayout;
    public SeekBar radiusSeekBar;
    public SeekBar offsetSeekBar;
    public LinearLayout thresholdSeekLayout;
    public SeekBar thresholdSeekBar;
    /**
     * Both drawing views are created in setupDrawingViews, so onClick and the slider listeners
     * depend on that posted setup having run. previewView sits under drawingView and is shown only
     * in restore mode.
     */
    public Butterflyphotoeditor_DrawingView drawingView;
    public Butterflyphotoeditor_DrawingView previewView;
    //Ads
    public InterstitialAd interstitialAd;
    /**
     * Found by the id offset_seekbar1 and given the same listener as offsetSeekBar, so moving
     * either slider sets the same drawingView offset.
     */
    public SeekBar autoSeekBar;
    public ImageView restoreIcon;
    public ImageView zoomIcon;
    public ImageView autoIcon;
    public ImageView manualIcon;
    public TextView restoreText;
    public TextView zoomText;
    public TextView autoText;
    public TextView manualText;

    /**
     * Finds each widget and attaches listeners. The image itself is not loaded here but deferred
     * through a post on the main layout.
     */
    public final void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_Back);
        backButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);
        zoomLayout = (LinearLayout) findViewById(R.id.iv_Zoom);
        zoomLayout.setOnClickListener(this);
        restoreLayout = (LinearLayout) findViewById(R.id.iv_Restore);
        restoreLayout.setOnClickListener(this);
        autoLayout = (LinearLayout) findViewById(R.id.iv_Auto);
        autoLayout.setOnClickListener(this);
        manualLayout = (LinearLayout) findViewById(R.id.iv_Manual);
        manualLayout.setOnClickListener(this);
        redoButton = (ImageView) findViewById(R.id.iv_Redo);
        redoButton.setOnClickListener(this);
        undoButton = (ImageView) findViewById(R.id.iv_Undo);
        undoButton.setOnClickListener(this);
        offsetSeekLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        thresholdSeekLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
        autoSeekBar = (SeekBar) findViewById(R.id.offset_seekbar1);
        // A single listener instance serves both offset sliders, because both map progress to
        // offset the same way.
        OffsetSeekListener offsetSeekListener = new OffsetSeekListener();
        autoSeekBar.setOnSeekBarChangeListener(offsetSeekListener);
        offsetSeekBar.setOnSeekBarChangeListener(offsetSeekListener);
        mainRelativeLayout = (RelativeLayout) findViewById(R.id.main_rel);
        // Posting waits until after the layout pass, so setupDrawingViews sees a nonzero width and
        // height for mainRelativeLayout when it sizes the bitmap.
        mainRelativeLayout.post(new BitmapPostRunnable());
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener());
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener());
        restoreIcon = (ImageView) findViewById(R.id.image_restore);
        restoreText = (TextView) findViewById(R.id.ttrestore);
        zoomIcon = (ImageView) findViewById(R.id.image_zoom);
        zoomText = (TextView) findViewById(R.id.ttzoom);
        autoIcon = (ImageView) findViewById(R.id.image_auto);
        autoText = (TextView) findViewById(R.id.ttauto);
        manualIcon = (ImageView) findViewById(R.id.image_manual);
        manualText = (TextView) findViewById(R.id.tt_manual);

        // Must come after the icon and text lookups above, since resetIconColors uses all eight of
        // those fields.
        resetIconColors();
    }

    /**
     * The listener callbacks are empty, so nothing reacts when loading finishes or fails.
     * showInterstitialAd checks the loaded state itself later.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_fb6));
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
     * Sets all four tool buttons to white. Each mode case then colours only its own button with
     * custom_main, so at most one tool looks selected.
     */
    public final void resetIconColors() {
        this.manualIcon.setColorFilter(getResources().getColor(R.color.white));
        this.manualText.setTextColor(getResources().getColor(R.color.white));
        this.autoIcon.setColorFilter(getResources().getColor(R.color.white));
        this.autoText.setTextColor(getResources().getColor(R.color.white));
        this.restoreIcon.setColorFilter(getResources().getColor(R.color.white));
        this.restoreText.setTextColor(getResources().getColor(R.color.white));
        this.zoomIcon.setColorFilter(getResources().getColor(R.color.white));
        this.zoomText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Hides both optional slider rows. Each mode case then shows only the row it needs.
     */
    public final void hideExtraControls() {
        this.offsetSeekLayout.setVisibility(View.GONE);
        this.thresholdSeekLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the two drawing views and gives drawingView the shared bitmap scaled to the
     * container. It then sets the default slider values and places both views in the container.
     */
    public final void setupDrawingViews(Bitmap bitmap) {
        RelativeLayout bg;
        drawingView = new Butterflyphotoeditor_DrawingView(this);
        previewView = new Butterflyphotoeditor_DrawingView(this);

        // Scales the source to the measured size of mainRelativeLayout, which is why this runs
        // from the posted runnable and not directly in onCreate.
        drawingView.setImageBitmap(ImageUtils.resizeBitmap(bitmap, mainRelativeLayout.getWidth(), mainRelativeLayout.getHeight()));

        drawingView.setTouchEnabled(false);
        // The screen opens with touch disabled and mode 0, the same state the zoom button selects.
        drawingView.setMODE(0);
        drawingView.invalidate();
        // Through the listeners, these defaults give an offset of 200 (500 - 300), a radius of 28
        // (18 + 10) and a threshold of 30 (20 + 10). drawingView is already assigned above, so the
        // listeners can use it.
        offsetSeekBar.setProgress(500);
        radiusSeekBar.setProgress(18);
        thresholdSeekBar.setProgress(20);
        // The parent container's layout params are rebuilt from its current pixel width and
        // height, which fixes it at its measured size.
        bg = (RelativeLayout) this.findViewById(R.id.main_rel_parent);
        FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(bg.getWidth(), bg.getHeight());
        // Clears any earlier children and scaling, so the container holds only these two views at
        // a scale of 1.
        mainRelativeLayout.removeAllViews();
        mainRelativeLayout.setScaleX(1.0f);
        mainRelativeLayout.setScaleY(1.0f);
        // Adding previewView first puts it below drawingView, so drawingView draws and receives
        // touches on top.
        mainRelativeLayout.addView(previewView);
        mainRelativeLayout.addView(drawingView);
        bg.setLayoutParams(newParams);
        // The preview uses mode 5 and never takes touch. It stays hidden until restore mode makes
        // it visible.
        previewView.setMODE(5);
        previewView.setTouchEnabled(false);
        drawingView.invalidate();
        previewView.setVisibility(View.GONE);
    }

    /**
     * Shows the ad only when it has loaded and has not been invalidated. In every other case it
     * does nothing.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }

    @Override
    public void onClick(View view) {
        ProgressDialog progressDialog;

        switch (view.getId()) {
            case R.id.iv_Auto:
                resetIconColors();
                hideExtraControls();
                autoIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                autoText.setTextColor(getResources().getColor(R.color.custom_main));
                previewView.setVisibility(View.GONE);
                // Adding 300 reverses the listener's subtraction, so the slider shows the current
                // offset. For example, an offset of 200 sets the progress to 500. Auto mode then
                // shows the threshold row and selects mode 2.
                autoSeekBar.setProgress(drawingView.getOffset() + 300);
                thresholdSeekLayout.setVisibility(View.VISIBLE);
                drawingView.setTouchEnabled(true);
                // Removing the zoom listener lets touches reach drawingView instead of panning the
                // container.
                mainRelativeLayout.setOnTouchListener(null);
                drawingView.setMODE(2);
                drawingView.invalidate();
                return;
            // Leaves sourceBitmap unchanged, so any erasing done on this screen is discarded.
            case R.id.iv_Back:
                resetIconColors();
                hideExtraControls();
                previewView.setVisibility(View.GONE);
                finish();
                return;
            case R.id.iv_Manual:
                resetIconColors();
                hideExtraControls();
                this.manualIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.manualText.setTextColor(getResources().getColor(R.color.custom_main));
                previewView.setVisibility(View.GONE);
                // Manual mode (mode 1) restores the offset slider to the current offset and shows
                // it, leaving the threshold row hidden.
                offsetSeekBar.setProgress(drawingView.getOffset() + 300);
                drawingView.setTouchEnabled(true);
                mainRelativeLayout.setOnTouchListener(null);
                drawingView.setMODE(1);
                drawingView.invalidate();
                offsetSeekLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_Redo:
                // The dialog cannot be cancelled. The worker thread posts redo to the UI thread
                // and then sleeps for 500 ms before dismissing it, so the dialog stays up for
                // about half a second.
                progressDialog = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                progressDialog.setCancelable(false);
                new Thread() {

                    public void run() {
                        try {
                            runOnUiThread(new RedoTask());
                            sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }

                    class RedoTask implements Runnable {

                        public void run() {
                            drawingView.redo();
                        }
                    }
                }.start();
                return;
            case R.id.iv_Restore:
                resetIconColors();
                hideExtraControls();
                this.restoreIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.restoreText.setTextColor(getResources().getColor(R.color.custom_main));
                // Restore mode (mode 4) is the only mode that shows previewView underneath the
                // image being edited.
                previewView.setVisibility(View.VISIBLE);
                offsetSeekBar.setProgress(drawingView.getOffset() + 300);
                offsetSeekLayout.setVisibility(View.VISIBLE);
                drawingView.setTouchEnabled(true);
                mainRelativeLayout.setOnTouchListener(null);
                drawingView.setMODE(4);
                drawingView.invalidate();
                return;
            case R.id.iv_Undo:
                // Same pattern as redo: undo is posted to the UI thread, and the dialog is
                // dismissed after a 500 ms pause.
                progressDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                progressDialog.setCancelable(false);
                new Thread() {

                    public void run() {
                        try {
                            runOnUiThread(new UndoTask());
                            sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }

                    class UndoTask implements Runnable {

                        public void run() {
                            drawingView.undo();
                        }
                    }
                }.start();
                return;
            case R.id.iv_Zoom:
                resetIconColors();
                hideExtraControls();
                this.zoomIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.zoomText.setTextColor(getResources().getColor(R.color.custom_main));
                previewView.setVisibility(View.GONE);
                // Zoom turns off drawing and gives the container a pan and zoom touch listener, so
                // gestures move the view instead of editing it.
                drawingView.setTouchEnabled(false);
                mainRelativeLayout.setOnTouchListener(new ZoomPanTouchListener());
                drawingView.setMODE(0);
                drawingView.invalidate();
                return;
            case R.id.iv_save:
                resetIconColors();
                hideExtraControls();
                // Writes the edited bitmap into the static field that the image edit activity
                // reads, then closes this screen and tries to show the interstitial.
                Butterflyphotoeditor_ImageEditActivity.sourceBitmap = drawingView.getFinalBitmap();
                previewView.setVisibility(View.GONE);
                finish();
                showInterstitialAd();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views by id. The ad request is started
        // first, so it can load while the user edits.
        setContentView(R.layout.butterflyphotoeditor_activity_erase1);
        loadInterstitialAd();
        initViews();
    }



    /**
     * Runs from the post in initViews, once mainRelativeLayout has its size, and passes along the
     * shared bitmap.
     */
    public class BitmapPostRunnable implements Runnable {

        public void run() {
            setupDrawingViews(Butterflyphotoeditor_ImageEditActivity.sourceBitmap);
        }
    }

    /**
     * Converts slider progress to a signed offset by subtracting 300. A progress of 0 gives -300,
     * and 500 gives 200. The view is then redrawn at once.
     */
    public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            drawingView.setOffset(progress - 300);
            drawingView.invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Adds 10, so the smallest radius is 10 even when the slider is at 0. The view is redrawn at
     * once.
     */
    public class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            drawingView.setRadius(progress + 10);
            drawingView.invalidate();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Reads the progress from the bar (the same value as progress) plus 10. Unlike the other
     * listeners it does not invalidate, so no redraw is requested here.
     */
    public class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            drawingView.setThreshold(seekBar.getProgress() + 10);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }


}

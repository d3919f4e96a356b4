/*
 * Lets the user trace a free-form outline over a picture and keep either the area inside it or the
 * area outside it. onCreate loads the picture named by the "path" extra and scales it to fit the
 * screen as workingBitmap. It then hands that bitmap to a new Butterflyphotoeditor_FreeCropView
 * inside cropContainer. Tapping done reads the traced points from that view's static points list
 * and masks workingBitmap into resultImage. After a short delay it captures rootRelative into
 * AppConfig.croppedBitmap and opens the edit screen. Rotate and reset both rebuild the crop view
 * from workingBitmap, so any trace in progress is dropped.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.subfile.Butterflyphotoeditor_FreeCropView;

import unnamed.AppConfig;
import unnamed.BitmapLoader;

public class Butterflyphotoeditor_FreeCropActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bitmap as loaded from the intent path; workingBitmap starts out as this same object.
     */
    public Bitmap originalBitmap;
    /**
     * Bitmap shown in the crop view and masked on done; it is replaced by the fitted copy in
     * onCreate and by a new copy on every rotation, so rotations add up.
     */
    public Bitmap workingBitmap;
    public Bitmap transparentBitmap;
    public Butterflyphotoeditor_FreeCropView cropView;
    public RelativeLayout cropContainer;
    public LinearLayout resetLayout;
    public ImageView resultImage;
    public ImageView backButton;
    public InterstitialAd interstitialAd;
    /**
     * Display size worked out by the fit loops in onCreate; it matches workingBitmap only until
     * the first rotation.
     */
    public int imageWidth;
    public int imageHeight;
    public ImageView resetIcon;
    public ImageView rotateIcon;
    public TextView resetText;
    public TextView rotateText;
    public LinearLayout rotateLayout;
    public ProgressDialog progressDialog;
    /**
     * Full display size in pixels; besides bounding the fit, it sets the size of the bitmap that
     * cropImage draws into.
     */
    public int screenWidth;
    public int screenHeight;
    public RelativeLayout rootRelative;
    public RelativeLayout closeView;
    public ImageView doneButton;
    public int rotation = 0;

    /**
     * Interstitial listener whose callbacks all do nothing; showInterstitialAd checks the load
     * state itself when the user taps done.
     */
    public static class InterstitialListener implements InterstitialAdListener {
        public void onAdClicked(Ad ad) {
        }

        public void onAdLoaded(Ad ad) {
        }

        public void onError(Ad ad, AdError adError) {
        }

        public void onInterstitialDismissed(Ad ad) {
        }

        public void onInterstitialDisplayed(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }
    }

    /**
     * Runs on the main thread after the delay set in showSavingDialog. It captures rootRelative as
     * currently drawn and publishes it through AppConfig.croppedBitmap for
     * Butterflyphotoeditor_ImageEditActivity. Then it clears the result and builds a fresh crop
     * view, so coming back here starts a new trace.
     */
    public class SaveRunnable implements Runnable {
        public void run() {
            AppConfig.croppedBitmap = captureView(rootRelative);
            startActivity(new Intent(Butterflyphotoeditor_FreeCropActivity.this, Butterflyphotoeditor_ImageEditActivity.class));
            resultImage.setImageBitmap(null);
            setupCropView();
            progressDialog.dismiss();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.butterflyphotoeditor_activity_free_crop);
        loadInterstitialAd();

        this.originalBitmap = BitmapLoader.getInstance().load(getIntent().getStringExtra("path"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap transparent = BitmapFactory.decodeResource(getResources(), R.drawable.trans, options);
        // Transparent resource stretched to the loaded picture's size; inMutable makes the decoded
        // resource bitmap editable.
        this.transparentBitmap = Bitmap.createScaledBitmap(transparent, this.originalBitmap.getWidth(), this.originalBitmap.getHeight(), true);
        this.workingBitmap = this.originalBitmap;
        initViews();

        this.imageWidth = this.workingBitmap.getWidth();
        this.imageHeight = this.workingBitmap.getHeight();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        // The limits leave (int) density pixels horizontally and 60 dp vertically; the cast
        // truncates, so density 2.625 leaves 2 px. For example, a 1080x1920 screen at density 3
        // gives 1077x1740.
        int maxWidth = this.screenWidth - ((int) density);
        int maxHeight = this.screenHeight - ((int) (density * 60.0f));
        int width = this.imageWidth;
        int height;
        // Fit the image to the screen: shrink in 10% steps when too large, otherwise grow in 10% steps
        if (width >= maxWidth || this.imageHeight >= maxHeight) {
            while (true) {
                width = this.imageWidth;
                if (width > maxWidth || this.imageHeight > maxHeight) {
                    this.imageWidth = (int) (width * 0.9d);
                    this.imageHeight = (int) (this.imageHeight * 0.9d);
                    System.out.println("mImageWidth" + this.imageWidth + "mImageHeight" + this.imageHeight);
                } else {
                    this.workingBitmap = Bitmap.createScaledBitmap(this.workingBitmap, this.imageWidth, this.imageHeight, true);
                    System.out.println("mImageWidth" + this.imageWidth + "mImageHeight" + this.imageHeight);
                    break;
                }
            }
        } else {
            // The grow loop stops once the width reaches maxWidth - 20 or the height reaches
            // maxHeight. With limits of 1077x1740, a 500x400 picture grows eight times to 1069x854
            // (1069 ≥ 1057) and is then scaled once.
            while (true) {
                width = this.imageWidth;
                height = this.imageHeight;
                if (width >= maxWidth - 20 || height >= maxHeight) {
                    this.workingBitmap = Bitmap.createScaledBitmap(this.workingBitmap, width, this.imageHeight, true);
                    System.out.println("mImageWidth" + width + "mImageHeight" + this.imageHeight);
                    break;
                } else {
                    this.imageWidth = (int) (width * 1.1d);
                    this.imageHeight = (int) (height * 1.1d);
                    System.out.println("mImageWidth" + this.imageWidth + "mImageHeight" + this.imageHeight);
                }
            }
        }

        setupCropView();
    }

    /**
     * Returns a new, filtered bitmap rotated clockwise by degrees; createBitmap sizes it to the
     * rotated bounds, so 90 degrees swaps width and height.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Sizes cropContainer to workingBitmap and puts in a new crop view built from it, removing the
     * previous view first so only one sits in the container. cropContainer must already be set by
     * initViews.
     */
    public final void setupCropView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cropContainer.getLayoutParams();
        layoutParams.height = this.workingBitmap.getHeight();
        layoutParams.width = this.workingBitmap.getWidth();
        this.cropContainer.setLayoutParams(layoutParams);
        this.cropContainer.removeView(this.cropView);
        this.cropView = new Butterflyphotoeditor_FreeCropView(this, this.workingBitmap);
        this.cropContainer.addView(this.cropView);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size; the view must already
     * be laid out, because a zero width or height makes createBitmap throw.
     */
    public final Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(returnedBitmap));
        return returnedBitmap;
    }

    /**
     * Sets both the reset and rotate controls back to white; the reset and rotate clicks then tint
     * their own control with custom_main to mark the last action.
     */
    public final void resetIconColors() {
        this.resetIcon.setColorFilter(getResources().getColor(R.color.white));
        this.resetText.setTextColor(getResources().getColor(R.color.white));
        this.rotateIcon.setColorFilter(getResources().getColor(R.color.white));
        this.rotateText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Looks up the views and registers this activity as the click listener for reset, done, back,
     * closeView and rotate; rootRelative starts invisible and is shown only when done is tapped.
     */
    public final void initViews() {
        this.cropContainer = (RelativeLayout) findViewById(R.id.crop_it);
        this.resetLayout = (LinearLayout) findViewById(R.id.reset);
        this.resetLayout.setOnClickListener(this);
        this.doneButton = (ImageView) findViewById(R.id.done);
        this.doneButton.setOnClickListener(this);
        this.backButton = (ImageView) findViewById(R.id.iv_Back);
        this.backButton.setOnClickListener(this);
        this.closeView = (RelativeLayout) findViewById(R.id.closeView);
        this.closeView.setOnClickListener(this);
        this.resultImage = (ImageView) findViewById(R.id.our_image);
        this.rotateLayout = (LinearLayout) findViewById(R.id.rotate);
        this.rotateLayout.setOnClickListener(this);
        this.rootRelative = (RelativeLayout) findViewById(R.id.rootRelative);
        this.rootRelative.setVisibility(View.INVISIBLE);
        this.resetText = (TextView) findViewById(R.id.tv_reset);
        this.resetIcon = (ImageView) findViewById(R.id.iv_reset);
        this.rotateText = (TextView) findViewById(R.id.tv_rotate);
        this.rotateIcon = (ImageView) findViewById(R.id.iv_rotate);
        resetIconColors();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeView:
                this.closeView.setVisibility(View.GONE);
                return;
            case R.id.done:
                resetIconColors();
                this.rootRelative.setVisibility(View.VISIBLE);
                // points is a static list shared with the crop view. An empty list means no
                // outline was traced, and cropImage would throw on points.get(0), so the tap stops
                // here with a message.
                int n = Butterflyphotoeditor_FreeCropView.points.size();
                if (n == 0) {

                    final Snackbar snackbar = Snackbar.make(this.rootRelative, "Please Crop it", Snackbar.LENGTH_SHORT);
                    ((TextView) snackbar
                            .getView()
                            .findViewById(R.id.snackbar_text))
                            .setTextColor(Color.WHITE);
                    snackbar.show();
                    return;
                }
                // The crop view's isCropInside result decides whether cropImage keeps the inside
                // (SRC_IN) or the outside (SRC_OUT) of the outline.
                boolean cropInside = Butterflyphotoeditor_FreeCropView.isCropInside();

                System.out.println("boolean_value" + cropInside);
                cropImage(cropInside);
                // Order matters: cropImage fills resultImage right away, and then the dialog posts
                // SaveRunnable, which captures rootRelative 100 ms later. If an interstitial is
                // ready, it is shown on top in the meantime.
                showSavingDialog();
                showInterstitialAd();
                return;
            case R.id.iv_Back:
                onBackPressed();
                return;
            case R.id.reset:
                resetIconColors();
                this.resetIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.resetText.setTextColor(getResources().getColor(R.color.custom_main));
                this.resultImage.setImageBitmap(null);
                setupCropView();
                return;
            case R.id.rotate:
                resetIconColors();
                this.rotateIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                this.rotateText.setTextColor(getResources().getColor(R.color.custom_main));
                // Each tap rotates the current workingBitmap by a further 90 degrees, so four taps
                // bring back the starting orientation; setupCropView applies the bitmap's swapped
                // size to the container.
                this.rotation = 90;
                this.workingBitmap = rotateBitmap(this.workingBitmap, 90.0f);
                this.resultImage.setImageBitmap(null);
                setupCropView();
                return;
            default:
                return;
        }
    }

    /**
     * Fills the traced path, blurred 40 px at its edge, on a transparent bitmap the size of the
     * screen. It then draws workingBitmap at the origin with SRC_IN, keeping pixels where the mask
     * has alpha, or with SRC_OUT, keeping pixels where it has none. Because of the blur, partial
     * mask alpha gives partly transparent pixels along the edge.
     */
    public void cropImage(boolean keepInside) {
        System.out.println("ImageCrop=-=-=-=-=-");
        // The canvas is the size of the screen, not of the picture, so the result stays
        // transparent past workingBitmap's right and bottom edges.
        Bitmap croppedBitmap = Bitmap.createBitmap(this.screenWidth, this.screenHeight, this.workingBitmap.getConfig());
        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint();
        paint.setMaskFilter(new BlurMaskFilter(40.0f, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);
        Path path = new Path();
        // The path starts at the first point and draws a line to every point, the first one
        // included; drawPath with the default fill style closes the shape on its own.
        path.moveTo(Butterflyphotoeditor_FreeCropView.points.get(0).x, Butterflyphotoeditor_FreeCropView.points.get(0).y);
        for (int i = 0; i < Butterflyphotoeditor_FreeCropView.points.size(); i++) {
            path.lineTo(Butterflyphotoeditor_FreeCropView.points.get(i).x, Butterflyphotoeditor_FreeCropView.points.get(i).y);
        }
        System.out.println("points" + Butterflyphotoeditor_FreeCropView.points.size());
        canvas.drawPath(path, paint);
        if (keepInside) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawBitmap(this.workingBitmap, 0.0f, 0.0f, paint);
        this.resultImage.setImageBitmap(croppedBitmap);
    }

    public final void showSavingDialog() {
        this.progressDialog = ProgressDialog.show(this, "Please Wait", "Image is saving");
        new Handler().postDelayed(new SaveRunnable(), 100);
    }

    /**
     * Shows the interstitial only when one was created, has finished loading and has not been
     * invalidated; otherwise the tap goes ahead without an ad.
     */
    public final void showInterstitialAd() {
        if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
            return;
        }
        if (!this.interstitialAd.isAdInvalidated()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Requests an interstitial using the placement ID in the interstitial_fb7 string resource;
     * onCreate calls it, so the ad can load while the user traces.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_fb7));
        InterstitialListener listener = new InterstitialListener();
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    public void onDestroy() {
        super.onDestroy();
    }
}

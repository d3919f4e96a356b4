/*
 * Hosts the photo-editing screen: it shows the image held in AppConfig.editedBitmap, lets the user
 * tint it with colour filters, place overlay artwork in a preview layer, and add draggable
 * stickers and text bitmaps into mainFrame. Clicks all arrive through one onClick switch that
 * swaps which panel is visible or applies a filter. Stickers and text come back from other
 * activities through onActivityResult, which reads static fields on those activities. Saving hides
 * every sticker's controls, renders mainFrame to a bitmap, crops it to its opaque area, writes a
 * JPEG to external storage and then opens the share screen.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.textStickerDemo.Butterflyphotoeditor_StickerImageView;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.textStickerDemo.Butterflyphotoeditor_StickerView;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.textStickerDemo.TextDemoActivity;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.EffectAdapter;
import unnamed.EffectItem;
import unnamed.EffectFilters;
import unnamed.AppConfig;

/**
 * The activity is its own click listener, so every view bound below routes to the onClick switch
 * by its view ID.
 */
public class Image_Edit_Screen extends AppCompatActivity implements View.OnClickListener {

    public ImageView openEffectButton;
    public ImageView openOverlayButton;
    public ImageView openStickersButton;
    public ImageView openTextButton;
    public ImageView saveButton;
    public ImageView previewImage;
    public ImageView editedImage;
    public ImageView backButton;
    public ImageView originalEffectView;
    public ImageView effect1View;
    public ImageView effect4View;
    public ImageView effect5View;
    public ImageView effect6View;
    public ImageView effect7View;
    public ImageView effect13View;
    public ImageView effect14View;
    public ImageView effect15View;
    public ImageView effect16View;
    public ImageView effect17View;
    public ImageView effect18View;
    public ImageView effect19View;
    public ImageView effect20View;
    public HorizontalScrollView effectScroll;
    public HListView effectList;
    public LinearLayout effectListContainer;
    public LinearLayout overlayContainer;
    public RelativeLayout effectsThumbnail;
    public RelativeLayout overlayThumbnail;
    public ArrayList<EffectItem> effectItems;
    public FrameLayout mainFrame;

    /**
     * Static, so the last capture outlives this activity instance and can be reached through the
     * class name.
     */
    public static Bitmap savedBitmap;


    /**
     * IDs of every sticker added to mainFrame, kept so hideStickerControls can find each one
     * again; entries are only ever added.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    public Integer stickerResId;
    /**
     * The sticker most recently created by either add method; it is overwritten on each add.
     */
    public Butterflyphotoeditor_StickerImageView currentSticker;
    /**
     * Last random ID handed out, always made non-negative before use except in the edge case of
     * the lowest int value.
     */
    public int stickerId;

    /**
     * Loaded in onCreate and shown later; the first one is used after saving and the second after
     * opening the sticker picker.
     */
    public InterstitialAd firstInterstitialAd;
    public InterstitialAd secondInterstitialAd;


    /**
     * Must run after setContentView, since each lookup returns null until the layout is inflated
     * and the setOnClickListener calls would then fail.
     */
    public final void bindViews() {
        openEffectButton = (ImageView) findViewById(R.id.open_effect);
        openEffectButton.setOnClickListener(this);

        openOverlayButton = (ImageView) findViewById(R.id.open_overlay);
        openOverlayButton.setOnClickListener(this);

        openStickersButton = (ImageView) findViewById(R.id.open_stickers);
        openStickersButton.setOnClickListener(this);

        openTextButton = (ImageView) findViewById(R.id.open_text);
        openTextButton.setOnClickListener(this);

        saveButton = (ImageView) findViewById(R.id.open_save);
        saveButton.setOnClickListener(this);

        previewImage = (ImageView) findViewById(R.id.bike_view);
        editedImage = (ImageView) findViewById(R.id.image_view);

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        effectScroll = (HorizontalScrollView) findViewById(R.id.HL_Effact);
        effectList = (HListView) findViewById(R.id.list_effect);
        effectListContainer = (LinearLayout) findViewById(R.id.ll_effect_list);
        overlayContainer = (LinearLayout) findViewById(R.id.overlay_show);
        effectsThumbnail = (RelativeLayout) findViewById(R.id.effects_thump);
        overlayThumbnail = (RelativeLayout) findViewById(R.id.overlay_thump);

        mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        mainFrame.setOnClickListener(this);

    }

    /**
     * Binds the effect thumbnails, which share the click switch with the main buttons.
     */
    public final void bindEffectViews() {
        originalEffectView = (ImageView) findViewById(R.id.ef_original);
        originalEffectView.setOnClickListener(this);

        effect1View = (ImageView) findViewById(R.id.ef1);
        effect1View.setOnClickListener(this);

        effect4View = (ImageView) findViewById(R.id.ef4);
        effect4View.setOnClickListener(this);

        effect5View = (ImageView) findViewById(R.id.ef5);
        effect5View.setOnClickListener(this);

        effect6View = (ImageView) findViewById(R.id.ef6);
        effect6View.setOnClickListener(this);

        effect7View = (ImageView) findViewById(R.id.ef7);
        effect7View.setOnClickListener(this);

        effect13View = (ImageView) findViewById(R.id.ef13);
        effect13View.setOnClickListener(this);

        effect14View = (ImageView) findViewById(R.id.ef14);
        effect14View.setOnClickListener(this);

        effect15View = (ImageView) findViewById(R.id.ef15);
        effect15View.setOnClickListener(this);

        effect16View = (ImageView) findViewById(R.id.ef16);
        effect16View.setOnClickListener(this);

        effect17View = (ImageView) findViewById(R.id.ef17);
        effect17View.setOnClickListener(this);

        effect18View = (ImageView) findViewById(R.id.ef18);
        effect18View.setOnClickListener(this);

        effect19View = (ImageView) findViewById(R.id.ef19);
        effect19View.setOnClickListener(this);

        effect20View = (ImageView) findViewById(R.id.ef20);
        effect20View.setOnClickListener(this);

        // Each thumbnail gets the same filter its click later applies to editedImage, so the strip
        // previews every effect on its own button.
        EffectFilters.applyOriginal(originalEffectView);
        EffectFilters.applyEffect1(effect1View);
        EffectFilters.applyEffect4(effect4View);
        EffectFilters.applyEffect5(effect5View);
        EffectFilters.applyEffect6(effect6View);
        EffectFilters.applyEffect7(effect7View);
        EffectFilters.applyEffect13(effect13View);
        EffectFilters.applyEffect14(effect14View);
        EffectFilters.applyEffect15(effect15View);
        EffectFilters.applyEffect16(effect16View);
        EffectFilters.applyEffect17(effect17View);
        EffectFilters.applyEffect18(effect18View);
        EffectFilters.applyEffect19(effect19View);
        EffectFilters.applyEffect20(effect20View);
    }


    /**
     * Request code 100 is started by the sticker button and 101 by the text button; a cancelled or
     * failed result adds nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Any other request code falls through the switch with no action.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    addStickerFromResource();
                }

                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    addStickerFromBitmap();
                }
                break;
        }
    }

    /**
     * Adds the text rendered by TextDemoActivity, read from its static textBitmap, as a new
     * sticker in mainFrame.
     */
    public final void addStickerFromBitmap() {
        currentSticker = new Butterflyphotoeditor_StickerImageView(getApplicationContext(), stickerListener);
        // Uses the application context, unlike addStickerFromResource, which passes the activity.
        currentSticker.setImageBitmap(TextDemoActivity.textBitmap);

        // A random ID lets mainFrame.findViewById locate this sticker later without keeping a view
        // reference.
        Random rand = new Random();
        stickerId = rand.nextInt();
        // Subtracting twice a negative value flips its sign, for example -5 minus -10 gives 5.
        if (stickerId < 0) {
            stickerId -= stickerId * 2;
        }
        // The ID must be set before it is stored so hideStickerControls can resolve it inside
        // mainFrame.
        currentSticker.setId(stickerId);
        stickerIds.add(stickerId);

        // Tapping a sticker shows its controls again after a hide pass has hidden them.
        currentSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Butterflyphotoeditor_StickerImageView) v).setControlItemsHidden(false);
            }
        });

        // Added last, so the new sticker draws above the image and any earlier stickers.
        mainFrame.addView(currentSticker);
    }

    /**
     * Adds the artwork picked in the frame activity, whose drawable resource ID is read from its
     * static selectedFrame field.
     */
    public final void addStickerFromResource() {
        currentSticker = new Butterflyphotoeditor_StickerImageView(this, stickerListener);
        // Kept in a field, so it always holds the most recently added resource ID.
        stickerResId = Butterflyphotoeditor_FrameActivity.selectedFrame;
        currentSticker.setImageResource(stickerResId);

        Random rand = new Random();
        stickerId = rand.nextInt();
        if (stickerId < 0) {
            stickerId -= stickerId * 2;
        }
        currentSticker.setId(stickerId);

        // Registered so save and background taps can hide this sticker's controls along with the
        // rest.
        stickerIds.add(stickerId);

        currentSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Butterflyphotoeditor_StickerImageView) v).setControlItemsHidden(false);
            }
        });

        mainFrame.addView(currentSticker);
    }

    /**
     * Shared by every sticker; whenever one reports an action, the controls on all stickers are
     * hidden.
     */
    public Butterflyphotoeditor_StickerView.StickerListener stickerListener = new Butterflyphotoeditor_StickerView.StickerListener() {
        @Override
        public void onStickerAction() {
            hideStickerControls();
        }
    };

    /**
     * Routes each tap by view ID; panel buttons swap which layout is visible, and each effect ID
     * applies the matching filter to editedImage.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;

            // Shows the horizontal strip of filter thumbnails and hides the overlay list, so only
            // one panel is visible.
            case R.id.open_effect:
                effectScroll.setVisibility(View.VISIBLE);
                effectListContainer.setVisibility(View.VISIBLE);
                effectsThumbnail.setVisibility(View.VISIBLE);
                overlayContainer.setVisibility(View.GONE);
                overlayThumbnail.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                break;

            // The item list and adapter are rebuilt on every open, which must happen before the
            // click listener below reads effectItems.
            case R.id.open_overlay:
                loadEffectItems();
                overlayContainer.setVisibility(View.VISIBLE);
                overlayThumbnail.setVisibility(View.VISIBLE);
                effectList.setVisibility(View.VISIBLE);
                effectScroll.setVisibility(View.GONE);
                effectListContainer.setVisibility(View.GONE);
                effectsThumbnail.setVisibility(View.GONE);
                // A new listener is attached on every open; it reads effectItems at click time, so
                // it always sees the latest list.
                effectList.setOnItemClickListener(new EffectItemClickListener());
                break;
            // Hides every panel before the picker appears; its result returns as request code 100.
            case R.id.open_stickers:
                Intent intent = new Intent(Image_Edit_Screen.this, Butterflyphotoeditor_FrameActivity.class);
                startActivityForResult(intent, 100);
                effectScroll.setVisibility(View.GONE);
                effectListContainer.setVisibility(View.GONE);
                effectsThumbnail.setVisibility(View.GONE);
                overlayContainer.setVisibility(View.GONE);
                overlayThumbnail.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                // Shown only if the second ad has loaded and is still valid; otherwise nothing
                // happens.
                showSecondInterstitialAd();
                break;
            // The text editor returns as request code 101, handled by addStickerFromBitmap.
            case R.id.open_text:
                Intent textIntent = new Intent(Image_Edit_Screen.this, TextDemoActivity.class);
                startActivityForResult(textIntent, 101);
                break;
            // Panels are hidden so the layout settles before mainFrame is captured.
            case R.id.open_save:
                // Hiding controls first keeps sticker handles and borders out of the saved image.
                hideStickerControls();
                effectScroll.setVisibility(View.GONE);
                effectListContainer.setVisibility(View.GONE);
                overlayContainer.setVisibility(View.GONE);
                saveAndShare();
                break;
            // Tapping empty space in the frame hides every sticker's controls.
            case R.id.main_frame:
                hideStickerControls();
                break;

            // Effect IDs jump from 7 to 13 because only those thumbnails are bound in
            // bindEffectViews.
            case R.id.ef1:
                EffectFilters.applyEffect1(editedImage);
                break;
            case R.id.ef4:
                EffectFilters.applyEffect4(editedImage);
                break;

            case R.id.ef5:
                EffectFilters.applyEffect5(editedImage);
                break;

            case R.id.ef6:
                EffectFilters.applyEffect6(editedImage);
                break;

            case R.id.ef7:
                EffectFilters.applyEffect7(editedImage);
                break;

            case R.id.ef13:
                EffectFilters.applyEffect13(editedImage);
                break;

            case R.id.ef14:
                EffectFilters.applyEffect14(editedImage);
                break;

            case R.id.ef15:
                EffectFilters.applyEffect15(editedImage);
                break;

            case R.id.ef16:
                EffectFilters.applyEffect16(editedImage);
                break;
            case R.id.ef17:
                EffectFilters.applyEffect17(editedImage);
                break;

            case R.id.ef18:
                EffectFilters.applyEffect18(editedImage);
                break;

            case R.id.ef19:
                EffectFilters.applyEffect19(editedImage);
                break;

            case R.id.ef20:
                EffectFilters.applyEffect20(editedImage);
                break;
            // Restores the unfiltered look chosen for the original thumbnail.
            case R.id.ef_original:
                EffectFilters.applyOriginal(editedImage);
        }
    }

    /**
     * Runs capture, then save, then share, in that order; the share screen opens only after the
     * file write succeeds.
     */
    public final void saveAndShare() {
        savedBitmap = captureView(mainFrame);
        // A false result means the failure toast has already been shown, so the user stays on this
        // screen.
        if (!saveBitmap(savedBitmap)) {
            return;
        }
        Intent intent = new Intent(Image_Edit_Screen.this, Butterflyphotoeditor_ShareActivity.class);
        startActivity(intent);
        // Shown after the share activity is started, and only if the first ad is loaded and still
        // valid.
        showFirstInterstitialAd();

    }
    /**
     * Returns the smallest sub-bitmap holding every pixel with nonzero alpha, or null when all
     * pixels are fully transparent. For a 4x4 image with opaque pixels only in columns 1 and 2,
     * the result is 2 wide and 4 high.
     */
    public Bitmap cropToContent(Bitmap bitmap){
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Bounds start inverted, min at the size and max at -1, so the first opaque pixel sets all
        // four at once.
        int smallX=w, largeX=-1, smallY=h, largeY=-1;
        for (int y=0;y<bitmap.getHeight(); y++ ){
            for (int x=0;x<bitmap.getWidth(); x++ ){
                // The mask is needed because the shift keeps the sign: 0x80FF0000 shifted by 24
                // gives 0xFFFFFF80, and masking with 255 leaves an alpha of 128.
                int alpha = (bitmap.getPixel(x, y)>>24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x<smallX)
                        smallX = x;
                    if (x>largeX)
                        largeX = x;
                    if (y<smallY)
                        smallY = y;
                    if (y>largeY)
                        largeY = y;
                }
            }
        }
        // Bounds still inverted mean no opaque pixel was found; saveBitmap then fails inside its
        // try on the null bitmap and reports that it was not saved.
        if( largeX < smallX || largeY < smallY)
            return null;
        else
            return Bitmap.createBitmap(bitmap, smallX, smallY, (largeX-smallX+1), (largeY-smallY+1));
    }

    /**
     * Renders the view as it currently looks, stickers included, then trims transparent borders.
     */
    public final Bitmap captureView(View view) {
        // ARGB_8888 keeps an alpha channel, which cropToContent needs in order to detect empty
        // areas.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        // May return null; callers pass the result straight to saveBitmap.
        return cropToContent(returnedBitmap);
    }

    /**
     * Looks up each stored ID inside mainFrame; the instanceof test also skips IDs that no longer
     * resolve, since null never matches.
     */
    public final void hideStickerControls() {
        for (int i = 0; i < stickerIds.size(); i++) {
            View childView = mainFrame.findViewById(stickerIds.get(i));
            // Only sticker views are changed; a view of another type that happens to carry the ID
            // is left alone.
            if (childView instanceof Butterflyphotoeditor_StickerImageView) {
                Butterflyphotoeditor_StickerImageView view = (Butterflyphotoeditor_StickerImageView) childView;
                view.setControlItemsHidden(true);

            }
        }
    }

    /**
     * Static, so the path of the last saved JPEG stays reachable after this activity is gone.
     */
    public static File file;
    /**
     * Writes the bitmap as a JPEG into AppConfig.folderName under external storage and returns
     * true on success; any exception, including a null bitmap, shows a toast and returns false.
     */
    public final boolean saveBitmap(Bitmap finalBitmap) {
        File root = Environment.getExternalStorageDirectory();
        String app_path = root.getAbsolutePath() + "/" + AppConfig.folderName;
        File mNewPath = new File(app_path);
        mNewPath.mkdirs();
        // Names have one-second resolution, so two saves within the same second reuse the same
        // file name and the second overwrites the first.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String formattedDate = dateFormat.format(new Date());
        String filename = formattedDate + ".jpeg";
        file = new File(mNewPath, filename);
        // Try-with-resources closes the stream on both the success and exception paths.
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // Asks the media scanner to index the new file so gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Order matters: the layout is inflated before views are bound, and views are bound before
     * editedImage gets its bitmap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ad loads start early so they have time to finish before the show calls try to use them.
        setContentView(R.layout.butterflyphotoeditor_activity_image__edit__screen);
        loadFirstInterstitialAd();
        loadSecondInterstitialAd();
        bindViews();
        bindEffectViews();
        // Shows whatever bitmap AppConfig.editedBitmap holds when this screen is created.
        editedImage.setImageBitmap(AppConfig.editedBitmap);
    }

    /**
     * Each item pairs a thumbnail drawable with the overlay drawn in previewImage; index 0 pairs
     * none with a transparent overlay, which clears the preview.
     */
    public final void loadEffectItems() {
        effectItems = new ArrayList<EffectItem>();
        effectItems.add(new EffectItem(R.drawable.none, R.drawable.trans));
        effectItems.add(new EffectItem(R.drawable.t1, R.drawable.o_1));
        effectItems.add(new EffectItem(R.drawable.t2, R.drawable.o_2));
        effectItems.add(new EffectItem(R.drawable.t3, R.drawable.o_3));
        effectItems.add(new EffectItem(R.drawable.t4, R.drawable.o_4));
        effectItems.add(new EffectItem(R.drawable.t5, R.drawable.o_5));
        effectItems.add(new EffectItem(R.drawable.t6, R.drawable.o_6));
        effectItems.add(new EffectItem(R.drawable.t7, R.drawable.o_7));
        effectItems.add(new EffectItem(R.drawable.t8, R.drawable.o_8));
        effectItems.add(new EffectItem(R.drawable.t9, R.drawable.o_9));
        effectItems.add(new EffectItem(R.drawable.t10, R.drawable.o_10));
        effectItems.add(new EffectItem(R.drawable.t11, R.drawable.o_11));
        effectItems.add(new EffectItem(R.drawable.t12, R.drawable.o_12));
        effectItems.add(new EffectItem(R.drawable.t13, R.drawable.o_13));
        effectItems.add(new EffectItem(R.drawable.t14, R.drawable.o_14));
        effectItems.add(new EffectItem(R.drawable.t15, R.drawable.o_15));


        // List positions match effectItems indices, which EffectItemClickListener relies on.
        effectList.setAdapter(new EffectAdapter(Image_Edit_Screen.this, effectItems));
    }

    /**
     * Inner class so it can read effectItems and previewImage from the enclosing activity.
     */
    public class EffectItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the preview layer changes; editedImage keeps any filter already applied, and
            // the overlay is captured on save only if previewImage sits inside mainFrame.
            previewImage.setImageResource(effectItems.get(position).getOverlayResId());
        }
    }

    /**
     * Creates the first interstitial and starts loading it; the request runs in the background and
     * show methods check isAdLoaded.
     */
    public void loadFirstInterstitialAd() {
        firstInterstitialAd = new InterstitialAd(Image_Edit_Screen.this, getResources().getString(R.string.interstitial_fb3));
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
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config, so it covers the whole load-and-show
        // cycle.
        firstInterstitialAd.loadAd(
                firstInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Same pattern as the first ad, using a different placement string.
     */
    public void loadSecondInterstitialAd() {
        secondInterstitialAd = new InterstitialAd(Image_Edit_Screen.this, getResources().getString(R.string.interstitial_fb2));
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
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged
            }
        };
        secondInterstitialAd.loadAd(
                secondInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Shows the ad only if it exists, has loaded and is not invalidated; otherwise it returns
     * quietly, so callers need no checks.
     */
    public final void showFirstInterstitialAd() {
        if (firstInterstitialAd != null && firstInterstitialAd.isAdLoaded()) {
            // An invalidated ad cannot be shown even though it reports itself as loaded.
            if (firstInterstitialAd.isAdInvalidated()) {
                return;
            }
            firstInterstitialAd.show();
        }
    }

    /**
     * Same checks as showFirstInterstitialAd, applied to the second ad.
     */
    public final void showSecondInterstitialAd() {
        if (secondInterstitialAd != null && secondInterstitialAd.isAdLoaded()) {
            if (secondInterstitialAd.isAdInvalidated()) {
                return;
            }
            secondInterstitialAd.show();
        }
    }
}

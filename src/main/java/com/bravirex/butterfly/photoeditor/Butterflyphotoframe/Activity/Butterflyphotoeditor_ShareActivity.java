/*
 * Shows the finished image from Image_Edit_Screen.file and lets the user share it or leave the
 * screen. onCreate inflates the layout, wires the buttons through initViews, starts loading a
 * full-screen ad and adds a banner ad to the banner container. Every click goes to onClick, which
 * builds an ACTION_SEND intent carrying the image's content URI and a promotional text. The
 * app-specific buttons limit that intent to one package, and the more button opens a system
 * chooser. The interstitial created in onCreate is kept in a field and is only shown by the home
 * button.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;

import unnamed.ImageLoader;

public class Butterflyphotoeditor_ShareActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView ic_back;
    public ImageView finalImage;
    public ImageView home, iv_Share_More, iv_instagram, iv_facebook, iv_whatsapp;
    /**
     * Assigned in loadInterstitialAd during onCreate and read by showInterstitialAd, which does
     * nothing while it is null or not yet loaded.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butterflyphotoeditor_activity_share);
        // Must run after setContentView, because findViewById returns views only from the inflated
        // layout.
        initViews();
        loadInterstitialAd();
        loadBannerAd(this, (LinearLayout) findViewById(R.id.banner_container));
    }

    public final void initViews() {
        ic_back = (ImageView) findViewById(R.id.ic_back);
        ic_back.setOnClickListener(this);
        finalImage = (ImageView) findViewById(R.id.finalimg);
        // The image comes from a static field on the editing screen, so this screen expects that
        // screen to have set it first.
        ImageLoader.with(this).load(Image_Edit_Screen.file).into(finalImage);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);
        iv_whatsapp = (ImageView) findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);
        iv_instagram = (ImageView) findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);
        iv_facebook = (ImageView) findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);
        iv_Share_More = (ImageView) findViewById(R.id.iv_Share_More);
        iv_Share_More.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This intent is shared by the three app-specific buttons. The more button builds its own
        // copy.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The text is the app name followed by a store page address built from this app's package
        // name.
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Created By : https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");
        // The authority is the package name plus ".provider", so the manifest must declare a
        // matching provider. getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths. This call runs before the switch, so every button, back and
        // home included, depends on it succeeding.
        Uri sourceUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", Image_Edit_Screen.file);
        share.putExtra(Intent.EXTRA_STREAM, sourceUri);
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                return;
            case R.id.home:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // If MainActivity is already in the task, the activities above it are finished
                // instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The ad is requested after the main screen starts, and this activity is not
                // finished here.
                showInterstitialAd();
                return;
            case R.id.iv_Share_More:
                Intent intent_more = new Intent(Intent.ACTION_SEND);
                intent_more.setType("image/*");
                intent_more.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");
                intent_more.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", Image_Edit_Screen.file));
                startActivity(Intent.createChooser(intent_more, "Share Image using"));
                return;
            case R.id.iv_facebook:
                // setPackage limits the intent to one app. If that app is missing, startActivity
                // throws ActivityNotFoundException, which is caught so a toast can be shown. The
                // Instagram and WhatsApp cases follow the same pattern.
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.iv_instagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.iv_whatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }


    public void loadInterstitialAd() {
        // A new ad is created and loaded on each onCreate, using the ad unit ID from a string
        // resource.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_fb5));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                })
                .build());
    }

    public void loadBannerAd(final Activity activity, final LinearLayout adSpaceLayout) {
        // Instantiate an AdView object.
        AdView adView = new AdView(activity, activity.getString(R.string.banner_fb3), AdSize.BANNER_HEIGHT_90);
        // Requests a banner of fixed 90 dp height as soon as the view is built.
        adView.loadAd();
        adView.buildLoadAdConfig().withAdListener(new AdListener() {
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
        });
        // The container comes from onCreate's findViewById. A missing container makes this line
        // throw NullPointerException.
        adSpaceLayout.addView(adView);
    }

    public final void showInterstitialAd() {
        // Shows nothing while the ad is still loading or failed to load. Nothing triggers a retry,
        // so those clicks just open the main screen.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // An invalidated ad is skipped, and no new ad is loaded afterwards.
            if (interstitialAd.isAdInvalidated()) {
                return;
            } else {
                interstitialAd.show();
            }
        }
    }
}

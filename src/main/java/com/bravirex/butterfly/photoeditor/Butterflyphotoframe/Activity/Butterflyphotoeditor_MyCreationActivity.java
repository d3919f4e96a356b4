/*
 * Shows a grid of the images found in the app's save folder, in descending path order. onResume
 * rebuilds the screen each time: it checks storage read permission and refills the shared static
 * SavedImages.paths from the folder. It then sorts that list and hands it to a CreationAdapter. A
 * refused permission request sets a flag so later resumes don't ask again, and onCreate only
 * attaches a banner ad.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;

import java.io.File;
import java.util.Collections;

import unnamed.AppConfig;
import unnamed.CreationAdapter;
import unnamed.SavedImages;

public class Butterflyphotoeditor_MyCreationActivity extends AppCompatActivity {
    public CreationAdapter creationAdapter;
    public GridView gridView;
    public ImageView backButton;
    /**
     * Set when the user refuses storage access; it stops checkPermissionAndLoad from asking again
     * on each resume.
     */
    public boolean permissionDenied;

    public class BackClickListener implements View.OnClickListener {
        public void onClick(View view) {
            Butterflyphotoeditor_MyCreationActivity.this.finish();
        }
    }

    /**
     * Runs on every resume, so the adapter and back listener are created anew each time. Sorting
     * and then reversing gives descending lexical order, for example a/img_2.jpg before
     * a/img_1.jpg.
     */
    public final void initViews() {
        this.gridView = (GridView) findViewById(R.id.lstList);
        checkPermissionAndLoad();
        this.gridView.setVisibility(SavedImages.paths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new BackClickListener());
        Collections.sort(SavedImages.paths);
        Collections.reverse(SavedImages.paths);
        this.creationAdapter = new CreationAdapter(this, SavedImages.paths);
        this.gridView.setAdapter(this.creationAdapter);
    }

    /**
     * Below Android 6 the storage permission is granted at install, so it loads right away.
     * Otherwise it loads only when the permission is granted, and asks with request code 5 unless
     * the user has already refused.
     */
    public final void checkPermissionAndLoad() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadCreations();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadCreations();
        } else if (!permissionDenied) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
        }
    }

    /**
     * Clears the shared list before scanning, so entries from earlier scans are dropped; the
     * folder is AppConfig.folderName under the external storage root.
     */
    public final void loadCreations() {
        SavedImages.paths.clear();
        SavedImages.scanFolder(new File(Environment.getExternalStorageDirectory() + "/" + AppConfig.folderName));
    }

    /**
     * Adds a 50 dp tall banner view, using the banner_fb1 placement ID, to the given container.
     */
    public void loadBannerAd(Activity activity, LinearLayout linearLayout) {
        AdView adView = new AdView(activity, activity.getString(R.string.banner_fb1), AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.buildLoadAdConfig().withAdListener(new AdListener() {
            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        linearLayout.addView(adView);
    }

    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.butterflyphotoeditor_activity_my_creation);
        loadBannerAd(this, (LinearLayout) findViewById(R.id.banner_container));
    }

    /**
     * Handles request code 5: when the permission is granted it loads the files, and when it is
     * refused and still missing it sets permissionDenied. Other request codes are ignored.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadCreations();
                    return;
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = true;
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    public void onResume() {
        super.onResume();
        initViews();
    }
}

// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
// Plain: no ad ever loads, so nothing is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

// A layout, empty while no ad has loaded, so a banner container that wraps it takes no room
public class AdView extends LinearLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public InterstitialAd.LoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAd.LoadConfigBuilder();
    }
}

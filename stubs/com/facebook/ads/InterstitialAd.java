// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
// Plain: no ad ever loads, so nothing is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfigBuilder config) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public static class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(AdListener listener) {
            return this;
        }

        public LoadConfigBuilder build() {
            return this;
        }
    }
}

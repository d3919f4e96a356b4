// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
// Plain: no ad ever loads, so nothing is ever shown.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);
    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}

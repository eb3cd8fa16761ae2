// Stand-in for the Google Mobile Ads class of this name: the ad service is not rebuilt here.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}

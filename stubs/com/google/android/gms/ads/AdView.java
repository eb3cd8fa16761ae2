// Stand-in for the Google Mobile Ads view of this name: the ad service is not rebuilt here.
// It inflates from layouts as an empty view, and loadAd contacts nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdRequestData;

/**
 * Stand-in for the ad service's banner. Ads are not rebuilt: it never fills and stays empty.
 */
public class AdView extends FrameLayout {
    public AdRequestData request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps the request in the public field; the public AdView sends its request to the ad
     * service and fills the view with a banner.
     */
    public void loadAd(AdRequestData request) {
        this.request = request;
    }
}

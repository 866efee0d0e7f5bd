package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener. Ads are not rebuilt; the callers override onAdClosed.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}

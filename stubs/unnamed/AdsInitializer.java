package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up call. Ads are not rebuilt: it only keeps the app id.
 */
public final class AdsInitializer {
    public static String appId;

    public static void initialize(Context context, String appId) {
        AdsInitializer.appId = appId;
    }
}

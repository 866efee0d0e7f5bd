package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the ad service's full-screen ad. Ad services are not rebuilt: it never fills, so
 * isLoaded() stays false and show() has nothing to show.
 */
public class Interstitial {
    public final Context context;
    public final Manager manager = new Manager();
    public String adUnitId;
    public AdListener adListener;

    public Interstitial(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return false;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public class Manager {
        public void loadAd(Bundle details) {
        }

        public void show() {
        }
    }
}

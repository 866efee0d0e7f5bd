package unnamed;

import android.os.Bundle;

/** Stand-in for the ad controller: never ready, loads nothing, nothing to release. */
public class AdController {
    public AdChoicesView adChoices = new AdChoicesView(new ImageHolder());

    public boolean isReady() {
        return false;
    }

    public boolean loadAd(Bundle request) {
        return false;
    }

    public void release() {
    }
}

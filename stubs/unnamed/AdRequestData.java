package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the ad service's request: a builder and the details handed to the ad loader.
 */
public class AdRequestData {
    public final Bundle details = new Bundle();

    public static class Builder {
        public AdRequestData build() {
            return new AdRequestData();
        }
    }
}

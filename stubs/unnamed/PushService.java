package unnamed;

import android.content.Context;

/**
 * Stand-in for the push service client. Push is not rebuilt: init() only marks the set-up done.
 */
public final class PushService {
    public enum DisplayOption { None, InAppAlert, Notification }

    public static Builder current;

    public static Builder startInit(Context context) {
        current = new Builder(context);
        return current;
    }

    public static Builder currentBuilder() {
        return current;
    }

    public static class Builder {
        public final Context context;
        public DisplayOption displayOption = DisplayOption.InAppAlert;
        public boolean keepDisplayOption = true;
        public boolean unsubscribeWhenDisabled;
        public boolean initialized;

        Builder(Context context) {
            this.context = context;
        }

        public void init() {
            initialized = true;
        }
    }
}

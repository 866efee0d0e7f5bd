package unnamed;

import android.os.IInterface;

/** Stand-in for the location listener binder interface. */
public interface LocationUpdateListener extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";
}

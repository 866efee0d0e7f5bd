package unnamed;

import android.os.IInterface;

/** Stand-in for the IFusedLocationProviderCallback binder interface. */
public interface FusedLocationProviderCallback extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";
}

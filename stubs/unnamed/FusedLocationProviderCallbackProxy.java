package unnamed;

import android.os.IBinder;

/** Stand-in for the client side of IFusedLocationProviderCallback. */
public final class FusedLocationProviderCallbackProxy extends RemoteInterfaceBase implements FusedLocationProviderCallback {
    public FusedLocationProviderCallbackProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}

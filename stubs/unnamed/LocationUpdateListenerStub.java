package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/** Stand-in for the location listener stub: a local listener, and asInterface for any binder. */
public class LocationUpdateListenerStub extends BinderStub implements LocationUpdateListener {
    public LocationUpdateListenerStub() {
        super(DESCRIPTOR);
    }

    public static LocationUpdateListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof LocationUpdateListener ? (LocationUpdateListener) local : new Proxy(binder);
    }

    // The listener declares no calls.
    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    private static final class Proxy extends RemoteInterfaceBase implements LocationUpdateListener {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}

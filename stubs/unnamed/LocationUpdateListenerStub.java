package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the location listener stub: a local listener, and asInterface for any binder. */
public abstract class LocationUpdateListenerStub extends BinderStub implements LocationUpdateListener {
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

    private static final class Proxy extends RemoteInterfaceBase implements LocationUpdateListener {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}

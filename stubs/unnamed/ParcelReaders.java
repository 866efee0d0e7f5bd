package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/** Stand-in for the reply readers used by the binder proxies. */
public final class ParcelReaders {
    /** Reads a binder and recycles the parcel; gives the local object, a proxy, or null. */
    public static AdChoicesInfo readAdChoicesInfo(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(AdChoicesInfo.DESCRIPTOR);
        return local instanceof AdChoicesInfo ? (AdChoicesInfo) local : new Proxy(binder);
    }

    private static final class Proxy extends RemoteInterfaceBase implements AdChoicesInfo {
        Proxy(IBinder binder) {
            super(binder, AdChoicesInfo.DESCRIPTOR);
        }
    }
}

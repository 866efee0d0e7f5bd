package unnamed;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the reply readers used by the binder proxies. */
public final class ParcelReaders {
    /** Reads a binder and recycles the parcel; gives the local object, a proxy, or null. */
    public static IObjectWrapper readObjectWrapper(Parcel reply) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}

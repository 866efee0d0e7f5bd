package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteInterfaceBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;

    }

    @Override
    public IBinder asBinder() {
        return this.binder;

    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // Every request starts with the interface token, so the remote side can check the
        // descriptor.
        data.writeInterfaceToken(this.descriptor);
        return data;

    }

    public final void transactRemote(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Flags 0 makes this a synchronous two-way call. readException rethrows any exception
            // the remote side wrote.
            this.binder.transact(code, data, reply, 0);
            reply.readException();

        } finally {
            // Both parcels are recycled even on failure, so callers must not touch data after this
            // call.
            data.recycle();
            reply.recycle();

        }

    }

    public final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            // Same call as transactRemote, but the reply is handed back unrecycled, positioned
            // after the exception header. The caller reads it and must recycle it.
            this.binder.transact(code, data, reply, 0);
            reply.readException();

        } catch (RemoteException | RuntimeException failure) {
            // Nothing is handed back on failure, so the reply is recycled here too.
            reply.recycle();
            throw failure;

        } finally {
            data.recycle();

        }

        return reply;

    }

}

/*
 * Calls a remote certificate-data binder. getCertificate sends transaction 1 and reads an object
 * wrapper from the reply. getCertType sends transaction 2 and reads one int. Each call starts from
 * obtainParcel, so the interface token is written first.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CertDataProxy extends RemoteInterfaceBase implements CertData {
    public CertDataProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICertData");

    }

    @Override
    public final IObjectWrapper getCertificate() throws RemoteException {
        return ParcelReaders.readObjectWrapper(this.transactForReply(1, this.obtainParcel()));

    }

    @Override
    public final int getCertType() throws RemoteException {
        Parcel reply = this.transactForReply(2, this.obtainParcel());
        int certType = reply.readInt();
        // transactForReply leaves the reply unrecycled, so it is recycled here once the int has
        // been read.
        reply.recycle();
        return certType;

    }

}

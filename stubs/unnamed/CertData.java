package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the ICertData binder interface that CertDataProxy implements. */
public interface CertData extends IInterface {
    IObjectWrapper getCertificate() throws RemoteException;
    int getCertType() throws RemoteException;
}

package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the ICertData binder interface that CertDataProxy implements. */
public interface CertData extends IInterface {
    AdChoicesInfo getCertificate() throws RemoteException;
    int getCertType() throws RemoteException;
}

package unnamed;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the INativeAdImage binder interface; calls 1 to 5 in declaration order. */
public interface INativeAdImage extends IInterface {
    IObjectWrapper getDrawable() throws RemoteException;
    Uri getUri() throws RemoteException;
    double getScale() throws RemoteException;
    int getWidth() throws RemoteException;
    int getHeight() throws RemoteException;
}

package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the INativeAdImage proxy: calls 1 to 5, read as NativeAdImage writes them. */
public final class NativeAdImageProxy extends RemoteInterfaceBase implements INativeAdImage {
    public NativeAdImageProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }

    @Override
    public IObjectWrapper getDrawable() throws RemoteException {
        return ParcelReaders.readObjectWrapper(this.call(1));
    }

    @Override
    public Uri getUri() throws RemoteException {
        Parcel reply = this.call(2);
        Uri uri = reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
        reply.recycle();
        return uri;
    }

    @Override
    public double getScale() throws RemoteException {
        Parcel reply = this.call(3);
        double scale = reply.readDouble();
        reply.recycle();
        return scale;
    }

    @Override
    public int getWidth() throws RemoteException {
        return this.callForInt(4);
    }

    @Override
    public int getHeight() throws RemoteException {
        return this.callForInt(5);
    }

    private Parcel call(int code) throws RemoteException {
        return this.transactForReply(code, this.obtainParcel());
    }

    private int callForInt(int code) throws RemoteException {
        Parcel reply = this.call(code);
        int value = reply.readInt();
        reply.recycle();
        return value;
    }
}

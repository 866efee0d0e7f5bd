/*
 * Answers native-ad-image calls over Binder. The constructor stores the drawable, uri, scale,
 * width and height. dispatchTransaction answers transaction codes 1 to 5 with those values,
 * writing the no-exception header before each one, and returns false for any other code so it
 * stays unhandled. asInterface turns a binder into the interface, giving the local object for a
 * binder in this process and a NativeAdImageProxy otherwise.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class NativeAdImage extends BinderStub implements INativeAdImage {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public NativeAdImage(Drawable drawable, Uri uri, double scale, int width, int height) {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;

    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        try {
            boolean handled = true;
            double imageScale;
            // Codes 1 to 5 map in order to getDrawable, getUri, getScale, getWidth and getHeight.
            // For example, code 4 on a 300-pixel-wide image writes the no-exception header and
            // then the int 300.
            switch(code) {
                case 1:
                    IObjectWrapper wrapped = this.getDrawable();
                    reply.writeNoException();
                    // The drawable goes back as a wrapper interface rather than as parcelled image
                    // data.
                    ParcelWriters.writeInterface(reply, wrapped);
                    break;
                case 2:
                    Uri imageUri = this.getUri();
                    reply.writeNoException();
                    ParcelWriters.writeParcelable(reply, imageUri);
                    break;
                case 3:
                    imageScale = this.getScale();
                    reply.writeNoException();
                    reply.writeDouble(imageScale);
                    break;
                case 4:
                    int imageWidth = this.getWidth();
                    reply.writeNoException();
                    reply.writeInt(imageWidth);
                    break;
                case 5:
                    int imageHeight = this.getHeight();
                    reply.writeNoException();
                    reply.writeInt(imageHeight);
                    break;
                default:
                    handled = false;

            }

            return handled;
        } catch (Throwable thrown) {
            // Any throwable from a getter, including a checked RemoteException, leaves this method
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static INativeAdImage asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;

        } else {
            // queryLocalInterface finds an object only when the binder lives in this process, so
            // callers in the same process skip parcelling.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
            return local instanceof INativeAdImage ? (INativeAdImage) local : new NativeAdImageProxy(binder);

        }

    }

    @Override
    public final IObjectWrapper getDrawable() throws RemoteException {
        // A new wrapper is made on each call.
        return ObjectWrapper.wrap(this.drawable);

    }

    @Override
    public final Uri getUri() throws RemoteException {
        return this.uri;

    }

    @Override
    public final double getScale() {
        return this.scale;

    }

    @Override
    public final int getWidth() {
        return this.width;

    }

    @Override
    public final int getHeight() {
        return this.height;

    }

}

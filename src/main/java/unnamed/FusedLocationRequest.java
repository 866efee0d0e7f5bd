package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Safe-parcelable request holding the version, the request spec, a callback binder and a listener
 * binder.
 */
public final class FusedLocationRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<FusedLocationRequest> CREATOR = new FusedLocationRequestCreator();
    public int versionCode;
    public LocationRequestSpec request;
    public LocationUpdateListener callback;
    public FusedLocationProviderCallback listener;

    public FusedLocationRequest(int versionCode, LocationRequestSpec request, IBinder callback, IBinder listener) {
        this.versionCode = versionCode;
        this.request = request;
        // Each binder becomes an interface: the local object if it lives in the same process, a
        // proxy otherwise. A null binder stays null.
        this.callback = callback == null ? null : LocationUpdateListenerStub.asInterface(callback);

        IInterface local;
        if (listener != null) {
            local =  listener.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (local instanceof FusedLocationProviderCallback) {
                this.listener = (FusedLocationProviderCallback)local;
            } else {
                this.listener = new FusedLocationProviderCallbackProxy(listener);
            }
        } else this.listener = null;

    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Fields 1 to 4 are written between beginHeader and finishHeader, and finishHeader must be
        // given the position that beginHeader returned.
        int headerStart = ParcelFields.beginHeader(out);
        ParcelFields.writeInt(out, 1, this.versionCode);
        ParcelFields.writeParcelable(out, 2, this.request, flags, false);
        // A null callback or listener is written as a null binder.
        ParcelFields.writeBinder(out, 3, this.callback == null ? null : this.callback.asBinder(), false);
        ParcelFields.writeBinder(out, 4, this.listener != null ? this.listener.asBinder() : null, false);
        ParcelFields.finishHeader(out, headerStart);

    }
}

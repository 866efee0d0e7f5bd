package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Safe-parcelable request holding the version, the request spec, a callback binder and a listener
 * binder.
 */
public final class FusedLocationRequest extends AbstractSafeParcelable {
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
        // Fields 1 to 4 are written between beginObjectHeader and finishObjectHeader, and
        // finishObjectHeader must be given the position that beginObjectHeader returned.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(out, 2, this.request, flags, false);
        // A null callback or listener is written as a null binder.
        SafeParcelWriter.writeIBinder(out, 3, this.callback == null ? null : this.callback.asBinder(), false);
        SafeParcelWriter.writeIBinder(out, 4, this.listener != null ? this.listener.asBinder() : null, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);

    }
}

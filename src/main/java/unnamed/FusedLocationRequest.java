package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Safe-parcelable request holding the version, the request spec, a location listener binder and a
 * provider callback binder.
 */
public final class FusedLocationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FusedLocationRequest> CREATOR = new FusedLocationRequestCreator();
    public int versionCode;
    public LocationRequestSpec request;
    public LocationUpdateListener locationListener;
    public FusedLocationProviderCallback providerCallback;

    public FusedLocationRequest(int versionCode, LocationRequestSpec request, IBinder locationListener, IBinder providerCallback) {
        this.versionCode = versionCode;
        this.request = request;
        // Each binder becomes an interface: the local object if it lives in the same process, a
        // proxy otherwise. A null binder stays null.
        this.locationListener = locationListener == null ? null : LocationUpdateListenerStub.asInterface(locationListener);

        IInterface local;
        if (providerCallback != null) {
            local =  providerCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (local instanceof FusedLocationProviderCallback) {
                this.providerCallback = (FusedLocationProviderCallback)local;
            } else {
                this.providerCallback = new FusedLocationProviderCallbackProxy(providerCallback);
            }
        } else this.providerCallback = null;

    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Fields 1 to 4 are written between beginObjectHeader and finishObjectHeader, and
        // finishObjectHeader must be given the position that beginObjectHeader returned.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(out, 2, this.request, flags, false);
        // A null listener or callback is written as a null binder.
        SafeParcelWriter.writeIBinder(out, 3, this.locationListener == null ? null : this.locationListener.asBinder(), false);
        SafeParcelWriter.writeIBinder(out, 4, this.providerCallback != null ? this.providerCallback.asBinder() : null, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);

    }
}

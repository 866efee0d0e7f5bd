package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Stand-in for FusedLocationRequest's creator: reads fields 1 to 4 in the safe-parcel format. */
public final class FusedLocationRequestCreator implements Parcelable.Creator<FusedLocationRequest> {
    @Override
    public FusedLocationRequest createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        LocationRequestSpec request = null;
        IBinder locationListener = null;
        IBinder providerCallback = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    request = SafeParcelReader.createParcelable(in, header, LocationRequestSpec.CREATOR);
                    break;
                case 3:
                    locationListener = SafeParcelReader.readIBinder(in, header);
                    break;
                case 4:
                    providerCallback = SafeParcelReader.readIBinder(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new FusedLocationRequest(versionCode, request, locationListener, providerCallback);
    }

    @Override
    public FusedLocationRequest[] newArray(int size) {
        return new FusedLocationRequest[size];
    }
}

package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for FusedLocationRequest's creator: reads fields 1 to 4 in ParcelFields format. */
public final class FusedLocationRequestCreator implements Parcelable.Creator<FusedLocationRequest> {
    @Override
    public FusedLocationRequest createFromParcel(Parcel in) {
        int end = ParcelFields.readHeaderEnd(in);
        int versionCode = 0;
        LocationRequestSpec request = null;
        IBinder callback = null;
        IBinder listener = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xFFFF) {
                case 1:
                    versionCode = ParcelFields.readInt(in, header);
                    break;
                case 2:
                    request = ParcelFields.readParcelable(in, header, LocationRequestSpec.CREATOR);
                    break;
                case 3:
                    callback = ParcelFields.readBinder(in, header);
                    break;
                case 4:
                    listener = ParcelFields.readBinder(in, header);
                    break;
                default:
                    ParcelFields.skipField(in, header);
            }
        }
        ParcelFields.ensureAtEnd(in, end);
        return new FusedLocationRequest(versionCode, request, callback, listener);
    }

    @Override
    public FusedLocationRequest[] newArray(int size) {
        return new FusedLocationRequest[size];
    }
}

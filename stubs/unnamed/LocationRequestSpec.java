package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stand-in for the location request inside FusedLocationRequest: an interval and a priority. */
public final class LocationRequestSpec extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestSpec> CREATOR = new Parcelable.Creator<LocationRequestSpec>() {
        @Override
        public LocationRequestSpec createFromParcel(Parcel in) {
            return new LocationRequestSpec(in.readLong(), in.readInt());
        }

        @Override
        public LocationRequestSpec[] newArray(int size) {
            return new LocationRequestSpec[size];
        }
    };
    public final long interval;
    public final int priority;

    public LocationRequestSpec(long interval, int priority) {
        this.interval = interval;
        this.priority = priority;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.interval);
        out.writeInt(this.priority);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationRequestSpec && ((LocationRequestSpec) o).interval == interval && ((LocationRequestSpec) o).priority == priority;
    }

    @Override
    public int hashCode() {
        return (int) interval * 31 + priority;
    }
}

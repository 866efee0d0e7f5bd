package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the two-int safe parcelable that IntPairCreator reads (fields 1 and 2). */
public final class IntPair extends SafeParcelableBase {
    public static final Parcelable.Creator CREATOR = new IntPairCreator();
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelFields.beginHeader(out);
        ParcelFields.writeInt(out, 1, this.first);
        ParcelFields.writeInt(out, 2, this.second);
        ParcelFields.finishHeader(out, start);
    }
}

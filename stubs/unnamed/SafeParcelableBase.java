package unnamed;

import android.os.Parcelable;

/** Stand-in for the safe-parcelable base: a Parcelable with no special contents. */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

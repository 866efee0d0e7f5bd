/*
 * Rebuilds an IntPair from a safe-parcel by reading fields by id until the end position from the
 * header. Id 1 goes into first and id 2 into second, other ids are skipped, and any field missing
 * from the parcel stays 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntPairCreator implements Parcelable.Creator<IntPair> {
    @Override
    public final IntPair createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        int first = 0;
        int second = 0;
        while (p.dataPosition() < end) {
            int header = p.readInt();
            // The field id is the header's low 16 bits, masked off with 65535. The full header is
            // still passed to the reader calls.
            switch(65535 & header) {
                case 1:
                    first = SafeParcelReader.readInt(p, header);
                    break;
                case 2:
                    second = SafeParcelReader.readInt(p, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(p, header);
            }
        }
        // Checks that reading stopped exactly at the header's end position.
        SafeParcelReader.ensureAtEnd(p, end);
        return new IntPair(first, second);
    }

    @Override
    public final IntPair[] newArray(int size) {
        return new IntPair[size];
    }
}

package unnamed;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the safe-parcelable field codec. Format: each header is an int whose low 16 bits
 * are an id; if its high 16 bits are 0xFFFF a length int follows, else they are the length of the
 * bytes after the header. An object is a long-form header with id 0x4F45 around its fields. Ints
 * are short form (length 4), parcelables and binders long form; a written null has length 0.
 */
public final class ParcelFields {
    private static final int OBJECT = 0x4F45;
    private static final int LONG_FORM = 0xFFFF0000;

    public static int beginHeader(Parcel out) {
        return begin(out, OBJECT);
    }

    // Goes back to the length int and fills in the bytes written since start.
    public static void finishHeader(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static void writeInt(Parcel out, int id, int value) {
        out.writeInt(4 << 16 | id);
        out.writeInt(value);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (value != null) {
            int start = begin(out, id);
            value.writeToParcel(out, flags);
            finishHeader(out, start);
        } else if (writeNull) {
            out.writeInt(id);
        }
    }

    public static void writeBinder(Parcel out, int id, IBinder value, boolean writeNull) {
        if (value != null) {
            int start = begin(out, id);
            out.writeStrongBinder(value);
            finishHeader(out, start);
        } else if (writeNull) {
            out.writeInt(id);
        }
    }

    public static int readHeaderEnd(Parcel in) {
        int header = in.readInt();
        int end = fieldEnd(in, header);
        if ((header & 0xFFFF) != OBJECT || end < in.dataPosition() || end > in.dataSize()) {
            throw new BadParcelableException("Bad object header " + header);
        }
        return end;
    }

    public static int readInt(Parcel in, int header) {
        if (fieldEnd(in, header) != in.dataPosition() + 4) {
            throw new BadParcelableException("Int field of wrong length " + header);
        }
        return in.readInt();
    }

    public static <T> T readParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(in, header);
        T value = end == in.dataPosition() ? null : creator.createFromParcel(in);
        in.setDataPosition(end);
        return value;
    }

    public static IBinder readBinder(Parcel in, int header) {
        int end = fieldEnd(in, header);
        IBinder value = end == in.dataPosition() ? null : in.readStrongBinder();
        in.setDataPosition(end);
        return value;
    }

    public static void skipField(Parcel in, int header) {
        in.setDataPosition(fieldEnd(in, header));
    }

    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Read to " + in.dataPosition() + ", object ends at " + end);
        }
    }

    // Reads the length int if there is one; returns where the field's bytes end.
    private static int fieldEnd(Parcel in, int header) {
        int length = (header & LONG_FORM) == LONG_FORM ? in.readInt() : header >>> 16;
        return in.dataPosition() + length;
    }

    private static int begin(Parcel out, int id) {
        out.writeInt(LONG_FORM | id);
        out.writeInt(0);
        return out.dataPosition();
    }
}

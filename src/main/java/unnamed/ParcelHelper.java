/*
 * Static helpers for binder parcels. Booleans are encoded as ints, interfaces are written as their
 * binders, and a check confirms that a read consumed the whole parcel.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Reads and writes the values of binder calls.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /**
     * Writes the interface's binder, or a null binder for a null interface.
     */
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /**
     * Throws BadParcelableException when the call left data unread in the parcel.
     */
    public static void checkFullyRead(Parcel parcel) {
        // dataAvail counts the bytes after the read position. With 8 bytes written and one int
        // read, 4 bytes remain and this throws.
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    /**
     * Runs the same check as checkFullyRead under another name.
     */
    public static void enforceNoDataAvail(Parcel parcel) {
        checkFullyRead(parcel);
    }

    /**
     * A boolean travels as an int: 1 for true, 0 for false.
     */
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any non-zero int reads as true, so 2 also gives true.
        return parcel.readInt() != 0;
    }
}

/* Headers are (number, size in bytes): one per field and one per object. */
package unnamed;

import android.os.Parcel;

public final class ParcelWriter {
    /**
     * The field number goes first and the size second, each as a Parcel int.
     */
    public static void writeHeader(Parcel parcel, int field, int size) {
        parcel.writeInt(field);
        parcel.writeInt(size);
    }

    /**
     * Writes a header whose size is 0 for now and returns the position just after it, where the
     * payload starts; pass that position to finishObject.
     */
    public static int beginObject(int field, Parcel parcel) {
        writeHeader(parcel, field, 0);
        return parcel.dataPosition();
    }

    /**
     * Steps back 4 bytes from start, onto the size int, writes the payload length, then returns to
     * the end; e.g. start 8 and end 20 store 12.
     */
    public static void finishObject(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * The stored size covers the byte array as Parcel writes it, length prefix included.
     */
    public static void writeBytes(Parcel parcel, int field, byte[] bytes) {
        int start = beginObject(field, parcel);
        parcel.writeByteArray(bytes);
        finishObject(start, parcel);
    }
}

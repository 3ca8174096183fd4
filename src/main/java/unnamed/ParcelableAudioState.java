/*
 * An immutable parcelable that holds two flags, a byte payload, a volume and a muted flag.
 * writeToParcel writes these as fields 1 to 5 inside one object block opened by beginObject and
 * closed by finishObject; CREATOR provides the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableAudioState extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableAudioState> CREATOR = new IndexedCreator(12);
    public final boolean active;
    public final boolean enabled;
    public final boolean muted;
    public final byte[] payload;
    public final float volume;

    public ParcelableAudioState(boolean enabled, byte[] payload, boolean active, float volume, boolean muted) {
        this.enabled = enabled;
        this.payload = payload;
        this.active = active;
        this.volume = volume;
        this.muted = muted;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(20293, parcel);
        // Each fixed-size field is preceded by a header with its field number and the value 4,
        // which matches the 4-byte int or float that follows; booleans are written as 1 or 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeBytes(parcel, 2, this.payload);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.active ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeFloat(this.volume);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.muted ? 1 : 0);
        ParcelWriter.finishObject(start, parcel);
    }
}

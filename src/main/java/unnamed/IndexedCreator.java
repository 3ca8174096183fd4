/* Reads back what ParcelWriter wrote; kind 12 (the only kind in use) makes a ParcelableAudioState. */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // The leading int is skipped. The next int is a byte length that is made absolute; for
        // example, 40 read at position 8 gives an end of 48.
        in.readInt();
        int end = in.readInt();
        end += in.dataPosition();
        boolean enabled = false, active = false, muted = false;
        byte[] payload = null;
        float volume = 0;
        while (in.dataPosition() < end) {
            // Each field is a number followed by a byte length, and next marks where the following
            // field starts.
            int field = in.readInt();
            int next = in.readInt();
            next += in.dataPosition();
            switch (field) {
                case 1: enabled = in.readInt() != 0; break;
                case 2: payload = in.createByteArray(); break;
                case 3: active = in.readInt() != 0; break;
                case 4: volume = in.readFloat(); break;
                case 5: muted = in.readInt() != 0; break;
            }
            // Jumping to next skips any bytes left unread, including those of unknown field
            // numbers. Fields that are not present keep false, null or 0.
            in.setDataPosition(next);
        }
        // Leaves the parcel just past this object, whatever the loop read.
        in.setDataPosition(end);
        return new ParcelableAudioState(enabled, payload, active, volume, muted);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableAudioState[size];
    }
}

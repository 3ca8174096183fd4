/*
 * An int key type: equals and hashCode use only value, so TrackId(2) finds entries stored under
 * another TrackId(2).
 */
package unnamed;

public final class TrackId {
    public final int value;

    public TrackId(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackId && ((TrackId) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}

/*
 * An int wrapper for map keys: equality and hash come only from value, so StreamKey(3) equals any
 * other StreamKey(3).
 */
package unnamed;

public final class StreamKey {
    public final int value;

    public StreamKey(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StreamKey && ((StreamKey) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}

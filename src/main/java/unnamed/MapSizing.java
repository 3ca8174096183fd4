package unnamed;

public final class MapSizing {
    /** A hash map capacity that holds count entries without resizing at load factor 0.75. */
    public static int capacityFor(int count) {
        return count < 3 ? count + 1 : (int) (count / 0.75f) + 1;
    }
}

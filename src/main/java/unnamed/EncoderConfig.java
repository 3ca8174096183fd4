/*
 * Pairs a class with the FieldEntry it encodes, and collects these configs in a shared static
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One field entry of a type; register keeps it in registered. */
public final class EncoderConfig {
    public static final List<EncoderConfig> registered = new ArrayList<>();
    public final Class<?> type;
    public final FieldEntry entry;

    private EncoderConfig(Class<?> type, FieldEntry entry) {
        this.type = type;
        this.entry = entry;
    }

    public static EncoderConfig of(Class<?> type, FieldEntry entry) {
        return new EncoderConfig(type, entry);
    }

    /**
     * Synchronized on the class so that concurrent adds to the ArrayList are serialized. The list
     * follows registration order and keeps duplicates.
     */
    public static synchronized void register(EncoderConfig config) {
        registered.add(config);
    }
}

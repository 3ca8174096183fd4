/*
 * Builds one-entry maps keyed by annotation class, holding a TagProperty or SlotProperty, and
 * wraps maps in a read-only view.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PropertyMaps {
    public static Map<Class<?>, Object> ofTag(Class<?> annotation, TagProperty property) {
        // Map.of rejects nulls, so a null annotation or property throws; the HashMap copy keeps
        // the result mutable.
        return new HashMap<>(Map.of(annotation, property));
    }

    public static Map<Class<?>, Object> ofSlot(Class<?> annotation, SlotProperty property) {
        return new HashMap<>(Map.of(annotation, property));
    }

    /**
     * The view shows later changes to map and refuses only writes made through it.
     */
    public static Map<Class<?>, Object> readOnly(Map<Class<?>, Object> map) {
        return Collections.unmodifiableMap(map);
    }
}

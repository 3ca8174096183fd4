/*
 * A map over a fixed entry array. get searches the array itself, while entrySet returns one
 * ImmutableMapEntrySet built over that array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/* A read-only map over fixed entries. */
public final class FrozenMap extends AbstractMap {
    private final Map.Entry[] entries;
    private final ImmutableMapEntrySet entrySet;

    public FrozenMap(Map.Entry... entries) {
        this.entries = entries;
        this.entrySet = new ImmutableMapEntrySet(this, entries);
    }

    @Override
    public Object get(Object key) {
        // A linear scan that returns the value of the first equal key. Objects.equals lets a null
        // key match, and a missing key gives null.
        for (Map.Entry entry : entries) {
            if (Objects.equals(key, entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public Set entrySet() {
        return entrySet;
    }
}

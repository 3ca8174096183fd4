/*
 * Copies a collection into a LinkedHashSet, which drops duplicates but keeps the order each
 * element was first seen.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionConversions {
    public static <T> Set<T> toSet(Collection<T> items) {
        return new LinkedHashSet<>(items);
    }
}

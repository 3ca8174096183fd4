/*
 * Iterable over a track map's entry set. Each iteration comes straight from the set, so it sees
 * the map's current entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class EntryMapEntries implements Iterable<Map.Entry<TrackId, TrackConfig>> {
    private final Set<Map.Entry<TrackId, TrackConfig>> entries;

    public EntryMapEntries(Set<Map.Entry<TrackId, TrackConfig>> entries) {
        this.entries = entries;
    }

    @Override
    public Iterator<Map.Entry<TrackId, TrackConfig>> iterator() {
        return entries.iterator();
    }
}

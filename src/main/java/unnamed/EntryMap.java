/*
 * Wraps a track map; count is the map's size when wrapped and does not follow later changes.
 */
package unnamed;

import java.util.Map;

public final class EntryMap {
    public final int count;
    private final Map<TrackId, TrackConfig> map;

    public EntryMap(Map<TrackId, TrackConfig> map) {
        this.map = map;
        count = map.size();
    }

    public EntryMapEntries entrySet() {
        return new EntryMapEntries(map.entrySet());
    }
}

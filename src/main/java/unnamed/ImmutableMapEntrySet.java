/*
 * An entry set for a FrozenMap, with the entries held in an array. contains checks a candidate by
 * looking up its key in the map. Iteration and copying to an array both go through an
 * EntryListView that is created on first use and kept in cachedList.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends FrozenSet {
    public final transient Object[] entries;
    /**
     * Fixed at 1, so size reports one entry whatever the length of entries.
     */
    public final transient int count = 1;
    public final transient FrozenMap map;

    public ImmutableMapEntrySet(FrozenMap map, Object[] entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object candidate) {
        if (!(candidate instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) candidate;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // An entry with a null value is never reported as contained; any other entry matches only
        // when the map's value for its key equals that value.
        return value != null && value.equals(this.map.get(key));
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        FrozenList list = this.cachedList;
        if (list == null) {
            list = new EntryListView(this);
            this.cachedList = list;
        }
        return list.copyIntoArray(target);
    }

    @Override
    public final Iterator iterator() {
        FrozenList list = this.cachedList;
        if (list == null) {
            list = new EntryListView(this);
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }
}

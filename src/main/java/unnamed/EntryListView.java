/*
 * A list view over an ImmutableMapEntrySet's entries.
 */
package unnamed;

import java.util.Objects;

public final class EntryListView extends FrozenList {
    private final ImmutableMapEntrySet entrySet;

    public EntryListView(ImmutableMapEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public Object get(int index) {
        // The bounds check uses count, not the array length, so any index at or past count throws.
        return entrySet.entries[Objects.checkIndex(index, size())];
    }

    @Override
    public int size() {
        return entrySet.count;
    }
}

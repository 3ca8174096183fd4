package unnamed;

/* The entries of an ImmutableMapEntrySet as a list. */
public final class EntryListView extends FrozenList {
    private final ImmutableMapEntrySet entrySet;

    public EntryListView(ImmutableMapEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public Object get(int index) {
        if (index >= entrySet.count) {
            throw new IndexOutOfBoundsException(index);
        }
        return entrySet.entries[index];
    }

    @Override
    public int size() {
        return entrySet.count;
    }
}

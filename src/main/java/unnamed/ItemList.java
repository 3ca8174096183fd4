/*
 * Gives batch items by index and count, over the list as given, which is not copied.
 */
package unnamed;

import java.util.List;

public final class ItemList {
    private final List<BatchItem> items;

    public ItemList(List<BatchItem> items) {
        this.items = items;
    }

    public int count() {
        return items.size();
    }

    public BatchItem get(int index) {
        return items.get(index);
    }
}

/*
 * Filters delegate lazily, so every call re-reads it.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/* A live view of the elements of delegate that predicate accepts. */
public class FilteredSet extends AbstractSet {
    public final Set delegate;
    public final ElementPredicate predicate;

    public FilteredSet(Set delegate, ElementPredicate predicate) {
        this.delegate = delegate;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        // The stream's iterator has no remove, so removing through it throws
        // UnsupportedOperationException.
        return delegate.stream().filter(predicate::apply).iterator();
    }

    @Override
    public int size() {
        // Counts by filtering the whole delegate on every call.
        return (int) delegate.stream().filter(predicate::apply).count();
    }
}

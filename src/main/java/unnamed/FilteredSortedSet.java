/*
 * A sorted view that shows only the elements of a delegate sorted set that pass the predicate. The
 * delegate supplies the ordering and the range views, and headSet, subSet and tailSet wrap each
 * range in a new filtered view with the same predicate, so the filter carries through to
 * sub-ranges.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSet implements SortedSet {
    public FilteredSortedSet(Set set, ElementPredicate predicate) {
        super(set, predicate);
    }

    @Override
    public final Comparator comparator() {
        return ((SortedSet) this.delegate).comparator();
    }

    @Override
    public final Object first() {
        // Scans the delegate in ascending order and returns the first element the predicate
        // accepts; if none is accepted, it calls Failures.noSuchElement.
        Iterator it = this.delegate.iterator();
        ElementPredicate predicate = this.predicate;
        // Fails with NullPointerException on a null predicate before any element is read.
        predicate.getClass();
        while (it.hasNext()) {
            Object next = it.next();
            if (predicate.apply(next)) {
                return next;
            }
        }
        Failures.noSuchElement();
        return null;
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.delegate).headSet(toElement), this.predicate);
    }

    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.delegate;
        // Walk down from the largest element until one passes the predicate.
        while (true) {
            // On an empty set, last() throws NoSuchElementException under the SortedSet contract,
            // which ends the loop when nothing passes. Example: for {1,2,3} where only 1 is
            // accepted, it tests 3, then 2 within headSet(3), then returns 1 from headSet(2).
            Object last = sortedSet.last();
            if (this.predicate.apply(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet(((SortedSet) this.delegate).subSet(fromElement, toElement), this.predicate);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return new FilteredSortedSet(((SortedSet) this.delegate).tailSet(fromElement), this.predicate);
    }
}

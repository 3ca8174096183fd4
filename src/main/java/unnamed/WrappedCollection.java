package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/* A view of the collection that owner holds under key (ancestor: the view it came from, if any). */
public class WrappedCollection extends AbstractCollection {
    public final Collection delegate;

    public WrappedCollection(WrapperOwner owner, Object key, Collection delegate, WrappedCollection ancestor) {
        this.delegate = delegate;
    }

    @Override
    public Iterator iterator() {
        return delegate.iterator();
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean add(Object element) {
        return delegate.add(element);
    }
}

package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/* A view of the collection that owner holds under key; ancestor is the view it was taken from, if any. */
public class WrappedCollection extends AbstractCollection {
    public final WrapperOwner owner;
    public final Object key;
    public final Collection delegate;
    public final WrappedCollection ancestor;

    public WrappedCollection(WrapperOwner owner, Object key, Collection delegate, WrappedCollection ancestor) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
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

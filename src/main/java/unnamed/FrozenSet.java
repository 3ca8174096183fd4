package unnamed;

import java.util.AbstractSet;

/* A read-only set; cachedList holds its elements as a list once made. */
public abstract class FrozenSet extends AbstractSet {
    public FrozenList cachedList;

    public abstract int copyIntoArray(Object[] target);
}

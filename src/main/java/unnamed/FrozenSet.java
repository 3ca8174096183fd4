package unnamed;

import java.util.AbstractSet;

/* A read-only set; cachedList holds its elements as a list once made. */
public abstract class FrozenSet extends AbstractSet {
    public FrozenList cachedList;

    /** Copies the elements into target from index 0 and returns how many it copied. */
    public abstract int copyIntoArray(Object[] target);
}

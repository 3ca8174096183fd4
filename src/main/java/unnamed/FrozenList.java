package unnamed;

import java.util.AbstractList;

/* A read-only list; copyIntoArray copies it into target from index 0 and returns how many it copied. */
public abstract class FrozenList extends AbstractList {
    public int copyIntoArray(Object[] target) {
        int size = size();
        for (int i = 0; i < size; i++) {
            target[i] = get(i);
        }
        return size;
    }
}

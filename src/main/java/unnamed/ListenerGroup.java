package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/* The listeners registered on one snapshot. */
public final class ListenerGroup extends CopyOnWriteArraySet<Object> {
}

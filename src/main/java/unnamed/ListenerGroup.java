/*
 * A copy-on-write set, so iteration sees a snapshot while listeners are added or removed.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerGroup extends CopyOnWriteArraySet<Object> {
}

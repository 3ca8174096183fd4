/*
 * An event deque whose enqueue appends under lock. ArrayDeque is not thread-safe, so readers must
 * hold the lock too.
 */
package unnamed;

import java.util.ArrayDeque;

public final class EventQueue {
    public final Object lock = new Object();
    public int pendingCount;
    public final ArrayDeque<Event> events = new ArrayDeque<>();

    public void enqueue(Event event) {
        synchronized (lock) {
            events.add(event);
        }
    }
}

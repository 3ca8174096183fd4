/*
 * Clears the record of dropped events and returns an untyped result.
 */
package unnamed;

public interface DroppedEventsCleaner {
    Object clearDroppedEvents();
}

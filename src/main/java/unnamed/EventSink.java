/*
 * Takes events pushed one at a time.
 */
package unnamed;

public interface EventSink {
    void push(Event event);
}

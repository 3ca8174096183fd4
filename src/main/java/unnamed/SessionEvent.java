/*
 * A session event that can say whether it is the final one.
 */
package unnamed;

public interface SessionEvent {
    boolean isFinal();
}

/*
 * Gives the current time in milliseconds; EventStore stamps its state row with it.
 */
package unnamed;

public interface Clock {
    long currentTimeMs();
}

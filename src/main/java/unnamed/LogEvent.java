/*
 * An empty class with no state or members.
 */
package unnamed;

public final class LogEvent {
}

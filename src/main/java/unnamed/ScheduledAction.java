/*
 * A Runnable subtype, so any ScheduledAction can be posted to a Handler.
 */
package unnamed;

public interface ScheduledAction extends Runnable {
}

/*
 * Takes an action along with the time at which it should run.
 */
package unnamed;

public interface ScheduleTarget {
    void scheduleAction(long atTime, ScheduledAction handler);
}

package unnamed;

import android.os.Handler;

public final class ScheduleHelper {
    /* Runs the action at its uptime (SystemClock.uptimeMillis), after what is due before it. */
    public static void scheduleLater(long atTime, ScheduledAction action, Handler queue) {
        queue.postAtTime(action, atTime);
    }

    /* Runs the action ahead of everything queued, whatever its time. */
    public static void scheduleNow(long atTime, ScheduledAction action, Handler queue) {
        queue.postAtFrontOfQueue(action);
    }
}

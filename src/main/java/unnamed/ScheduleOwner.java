/*
 * Holds one Handler, fixed at construction.
 */
package unnamed;

import android.os.Handler;

public final class ScheduleOwner {
    public final Handler queue;

    public ScheduleOwner(Handler queue) {
        this.queue = queue;
    }
}

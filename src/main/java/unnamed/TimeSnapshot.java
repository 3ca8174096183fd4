/*
 * Holds fixed start, end and duration values, a ListenerGroup and a mutable lastUpdateUs. UNSET
 * uses the same sentinel for all three times that lastUpdateUs starts with.
 */
package unnamed;

public final class TimeSnapshot {
    public static final TimeSnapshot UNSET;
    public final long durationUs;
    public final long endTimeUs;
    public final ListenerGroup listeners = new ListenerGroup();
    public long lastUpdateUs = -9223372036854775807L;
    public final long startTimeUs;

    static {
        long unset = -9223372036854775807L;
        UNSET = new TimeSnapshot(unset, unset, unset);
    }

    public TimeSnapshot(long startTimeUs, long endTimeUs, long durationUs) {
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.durationUs = durationUs;
    }
}

package unnamed;

/* How many streams a track has; each gets its own Tracker, keyed 0 to streamCount - 1. */
public final class TrackConfig {
    public final int streamCount;

    public TrackConfig(int streamCount) {
        this.streamCount = streamCount;
    }
}

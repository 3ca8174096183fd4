/*
 * A mutable record of one timeline window's media entry, manifest, live settings, times,
 * positions, flags and first period index, all public; set copies each argument into the field of
 * the same name.
 */
package unnamed;

/* One window of a timeline; set overwrites it in place. */
public final class WindowInfo {
    public MediaEntry mediaEntry;
    public Object manifest, liveConfiguration;
    public long presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs;
    public long defaultPositionUs, durationUs, positionInFirstPeriodUs;
    /**
     * placeholder is the one field set never writes, so it keeps whatever value it had before the
     * call.
     */
    public boolean isSeekable, isDynamic, placeholder;
    public int firstPeriodIndex;

    /**
     * Parameter order differs from field order: liveConfiguration comes after isDynamic, and
     * firstPeriodIndex before positionInFirstPeriodUs, so callers must match arguments by position
     * rather than by field layout.
     */
    public void set(MediaEntry mediaEntry, Object manifest, long presentationStartTimeMs, long windowStartTimeMs,
            long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, Object liveConfiguration,
            long defaultPositionUs, long durationUs, int firstPeriodIndex, long positionInFirstPeriodUs) {
        this.mediaEntry = mediaEntry;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
    }
}

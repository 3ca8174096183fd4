/*
 * A timeline with one window and one period for a single media item. The window is flagged as a
 * placeholder, and the period is identified by PlaceholderSource.UID.
 */
package unnamed;

public final class SingleItemTimeline extends MediaTimeline {
    public final MediaEntry mediaItem;

    public SingleItemTimeline(MediaEntry mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // The comparison is by identity: only the PlaceholderSource.UID object itself maps to
        // index 0; an equal but different object gives -1.
        return uid == PlaceholderSource.UID ? 0 : -1;
    }

    @Override
    public final PeriodInfo getPeriod(int periodIndex, PeriodInfo periodInfo, boolean setIds) {
        // periodIndex is ignored because there is only one period; when setIds is false, the id
        // and uid are left null.
        periodInfo.set(setIds ? 0 : null, setIds ? PlaceholderSource.UID : null, 0, -9223372036854775807L, 0L, AdPlaybackState.NONE, true);
        return periodInfo;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        return PlaceholderSource.UID;
    }

    @Override
    public final WindowInfo getWindow(int windowIndex, WindowInfo window, long position) {
        // windowIndex and position are ignored; every call fills in the same placeholder window
        // for mediaItem.
        window.set(this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0L);
        window.placeholder = true;
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}

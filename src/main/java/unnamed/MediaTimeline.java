/*
 * An abstract timeline of windows and periods. It gives counts, lookups by index that fill a
 * supplied info object, and conversion from a period's uid to its index.
 */
package unnamed;

public abstract class MediaTimeline {
    public abstract int getWindowCount();

    public abstract WindowInfo getWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);
}

package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private static final long UNSET = -9223372036854775807L;

    private static AdGroup group(int count, int... states) {
        long[] durationsUs = new long[states.length];
        for (int i = 0; i < states.length; i++) {
            durationsUs[i] = 1000L * (i + 1);
        }
        return new AdGroup(count, states, durationsUs);
    }

    private static PeriodInfo period(long durationUs, AdGroup... groups) {
        PeriodInfo period = new PeriodInfo();
        period.set("id", "uid", 0, durationUs, 0L, new AdPlaybackState(groups), false);
        return period;
    }

    @Test
    public void setOverwritesAllSevenFields() {
        PeriodInfo period = period(5L, group(1, 0));
        AdPlaybackState ads = new AdPlaybackState(group(2, 2, 1), group(-1));
        period.set("id2", "uid2", 3, 400L, 50L, ads, true);
        assertEquals("id2", period.id);
        assertEquals("uid2", period.uid);
        assertEquals(3, period.windowIndex);
        assertEquals(400L, period.durationUs);
        assertEquals(50L, period.positionInWindowUs);
        assertSame(ads, period.adPlaybackState);
        assertTrue(period.isPlaceholder);
    }

    @Test
    public void adQueriesReadTheGroups() {
        PeriodInfo period = period(10000L, group(2, 2, 3), group(3, 2, 1, 0));
        assertEquals(2000L, period.getAdDurationUs(1, 1));
        assertEquals(2, period.getFirstAdIndexToPlay(0));
        assertEquals(1, period.getFirstAdIndexToPlay(1));
        assertEquals(2, period.adPlaybackState.getAdGroup(1).getNextAdIndexToPlay(1));
        assertEquals(-1, period.getAdGroupIndexForPositionUs(-1L));
        assertEquals(1, period.getAdGroupIndexAfterPositionUs(0L));
        assertEquals(0L, period.getAdGroupTimeUs(1));
        assertFalse(period.isPostrollPlaceholder(1));
        assertFalse(period.isServerSideInsertedAdGroup(0));
    }

    @Test
    public void adQueryBranches() {
        PeriodInfo unknownLast = period(10000L, group(2, 2, 3), group(-1));
        assertEquals(UNSET, unknownLast.getAdDurationUs(1, 0));
        assertEquals(1, unknownLast.getAdGroupIndexForPositionUs(-1L));
        assertEquals(-1, unknownLast.getAdGroupIndexForPositionUs(9999L));
        assertEquals(-1, unknownLast.getAdGroupIndexForPositionUs(Long.MIN_VALUE));
        assertEquals(1, unknownLast.getAdGroupIndexAfterPositionUs(0L));
        assertEquals(-1, unknownLast.getAdGroupIndexAfterPositionUs(-1L));
        assertEquals(1, unknownLast.getAdGroupIndexAfterPositionUs(Long.MIN_VALUE));
        assertEquals(1, period(UNSET, group(2, 2, 3), group(-1)).getAdGroupIndexForPositionUs(-1L));
        assertEquals(-1, period(-5L, group(2, 2, 3), group(-1)).getAdGroupIndexForPositionUs(-10L));
        // Position 9999 reaches the search (which fetches the null group), 10000 stops at the bound.
        PeriodInfo nullGroup = period(10000L, group(1, 0), null);
        assertEquals(-1, nullGroup.getAdGroupIndexForPositionUs(10000L));
        assertThrows(NullPointerException.class, () -> nullGroup.getAdGroupIndexForPositionUs(9999L));
        assertEquals(-1, period(0L, group(1, 0), group(2, 2, 3)).getAdGroupIndexAfterPositionUs(0L));
        assertEquals(1, period(0L, group(1, 0), group(2, 2, 1)).getAdGroupIndexAfterPositionUs(0L));
    }

    @Test
    public void equalsAndHashCodeCoverAllSevenFields() {
        PeriodInfo a = period(2L, group(2, 2, 1));
        PeriodInfo b = period(2L, group(2, 2, 1));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        Object[][] changes = {
            {"x", "uid", 0, 2L, 0L, a.adPlaybackState, false}, {"id", "x", 0, 2L, 0L, a.adPlaybackState, false},
            {"id", "uid", 1, 2L, 0L, a.adPlaybackState, false}, {"id", "uid", 0, 3L, 0L, a.adPlaybackState, false},
            {"id", "uid", 0, 2L, 1L, a.adPlaybackState, false}, {"id", "uid", 0, 2L, 0L, a.adPlaybackState, true},
            {"id", "uid", 0, 2L, 0L, new AdPlaybackState(group(2, 2, 0)), false}};
        for (Object[] c : changes) {
            b.set(c[0], c[1], (int) c[2], (long) c[3], (long) c[4], (AdPlaybackState) c[5], (boolean) c[6]);
            assertNotEquals(a, b);
            assertNotEquals(a.hashCode(), b.hashCode());
        }
        b.set("id", "uid", 0, 0x1_00000002L, 0L, a.adPlaybackState, false);
        a.set("id", "uid", 0, 0L, 0L, a.adPlaybackState, false);
        assertEquals(3 * 31 * 31 * 31, b.hashCode() - a.hashCode());
    }

    @Test
    public void singleItemTimelineHasOnePlaceholderWindowAndPeriod() {
        MediaEntry entry = new MediaEntry();
        MediaTimeline timeline = new SingleItemTimeline(entry);
        assertEquals(1, timeline.getWindowCount());
        WindowInfo window = timeline.getWindow(0, new WindowInfo(), 0L);
        assertSame(entry, window.mediaEntry);
        assertTrue(window.placeholder);
        assertTrue(window.isDynamic);
        assertFalse(window.isSeekable);
        assertEquals(1, timeline.getPeriodCount());
        assertSame(PlaceholderSource.UID, timeline.getUidOfPeriod(0));
        assertEquals(0, timeline.getIndexOfPeriod(PlaceholderSource.UID));
        assertEquals(-1, timeline.getIndexOfPeriod(new Object()));
        PeriodInfo period = timeline.getPeriod(0, new PeriodInfo(), true);
        assertEquals(0, period.id);
        assertSame(PlaceholderSource.UID, period.uid);
        assertEquals(AdPlaybackState.NONE, period.adPlaybackState);
        assertTrue(period.isPlaceholder);
        timeline.getPeriod(0, period, false);
        assertNull(period.id);
        assertNull(period.uid);
    }

    @Test
    public void unsetSnapshotHoldsUnsetTimes() {
        TimeSnapshot unset = TimeSnapshot.UNSET;
        assertEquals(UNSET, unset.startTimeUs);
        assertEquals(UNSET, unset.endTimeUs);
        assertEquals(UNSET, unset.durationUs);
        assertEquals(UNSET, unset.lastUpdateUs);
        assertTrue(unset.listeners.isEmpty());
    }
}

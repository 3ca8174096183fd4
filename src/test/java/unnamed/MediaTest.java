/*
 * Checks PeriodInfo, a mutable seven-field record of a media period with ad-group queries, along
 * with a one-item timeline and an unset time snapshot. Periods are filled through set() with fixed
 * id and uid and zero offsets, and each AdGroup gets a count, per-ad states and the same three
 * durations. Most assertions probe edges of the ad-group searches: unset or negative durations,
 * Long.MIN_VALUE positions and null groups.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Long.MIN_VALUE + 1, returned by the ad queries and held by TimeSnapshot.UNSET for times that
     * are not set.
     */
    private static final long UNSET = -9223372036854775807L;

    /**
     * Every group shares durations 1000, 2000 and 3000, so ad 1 of any group reads 2000 where a
     * duration is given.
     */
    private static AdGroup group(int count, int... states) {
        return new AdGroup(count, states, new long[] {1000L, 2000L, 3000L});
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
        assertArrayEquals(new Object[] {"id2", "uid2", 3, 400L, 50L, ads, true}, new Object[] {period.id, period.uid,
                period.windowIndex, period.durationUs, period.positionInWindowUs, period.adPlaybackState, period.isPlaceholder});
    }

    @Test
    public void adQueriesReadTheGroups() {
        PeriodInfo period = period(10000L, group(2, 2, 3), group(3, 2, 1, 0), group(-1));
        // Group 1 has states 2, 1, 0: ad 1 lasts 2000, and the first ad to play is index 1, past
        // the ad in state 2.
        assertEquals(2000L, period.getAdDurationUs(1, 1));
        assertEquals(1, period.getFirstAdIndexToPlay(1));
        // Position -1 maps to group 1, the group after position 0 is group 2, and group 1's time
        // reads 0.
        assertEquals(1, period.getAdGroupIndexForPositionUs(-1L));
        assertEquals(2, period.getAdGroupIndexAfterPositionUs(0L));
        assertEquals(0L, period.getAdGroupTimeUs(1));
        assertFalse(period.isPostrollPlaceholder(2));
        assertFalse(period.isServerSideInsertedAdGroup(0));
    }

    @Test
    public void adQueryBranches() {
        PeriodInfo period = period(10000L, group(2, 2, 3), group(-1));
        // Group 1 has count -1, so its ad 0 yields the unset value; group 0's ads are in states 2
        // and 3, giving index 2, equal to its count.
        assertEquals(UNSET, period.getAdDurationUs(1, 0));
        assertEquals(2, period.getFirstAdIndexToPlay(0));
        // Long.MIN_VALUE finds no group, an unset duration still lets -1 reach the trailing group,
        // and a negative duration or a lone group gives -1.
        assertEquals(-1, period.getAdGroupIndexForPositionUs(Long.MIN_VALUE));
        assertEquals(1, period(UNSET, group(2, 2, 3), group(-1)).getAdGroupIndexForPositionUs(-1L));
        assertEquals(-1, period(-5L, group(-1), group(-1)).getAdGroupIndexForPositionUs(-10L));
        assertEquals(-1, period(10000L, group(2, 2, 3)).getAdGroupIndexForPositionUs(-1L));
        // 9999 reaches the search, which fetches the null group; 10000 stops at the bound.
        PeriodInfo nullGroup = period(10000L, group(1, 0), null);
        assertEquals(-1, nullGroup.getAdGroupIndexForPositionUs(10000L));
        assertThrows(NullPointerException.class, () -> nullGroup.getAdGroupIndexForPositionUs(9999L));
        // Changing the second group's states from 2, 3 to 2, 1 turns the after-position result at
        // 0 from -1 into 1.
        assertEquals(-1, period.getAdGroupIndexAfterPositionUs(-1L));
        assertEquals(1, period.getAdGroupIndexAfterPositionUs(Long.MIN_VALUE));
        assertEquals(-1, period(0L, group(1, 0), group(2, 2, 3)).getAdGroupIndexAfterPositionUs(0L));
        assertEquals(1, period(0L, group(1, 0), group(2, 2, 1)).getAdGroupIndexAfterPositionUs(0L));
    }

    @Test
    public void equalsAndHashCodeCoverAllSevenFields() {
        PeriodInfo a = period(2L, group(2, 2, 1)), b = period(2L, group(2, 2, 1));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        AdPlaybackState ads = a.adPlaybackState;
        // Each change alters one field after b is reset to match a, so equals and hashCode are
        // checked field by field.
        Runnable[] changes = {() -> b.id = "x", () -> b.uid = "x", () -> b.windowIndex = 1, () -> b.durationUs = 3L,
            () -> b.positionInWindowUs = 1L, () -> b.isPlaceholder = true, () -> b.adPlaybackState = new AdPlaybackState()};
        for (Runnable change : changes) {
            b.set("id", "uid", 0, 2L, 0L, ads, false);
            change.run();
            assertNotEquals(a, b);
            assertNotEquals(a.hashCode(), b.hashCode());
        }
        // Long's hash xors the halves of 0x1_00000002, giving 1 ^ 2 = 3 against 0 for a's
        // duration; the assertion expects that difference scaled by 31^3, three fields hashed
        // after the duration.
        b.set("id", "uid", 0, 0x1_00000002L, 0L, ads, false);
        a.durationUs = 0L;
        assertEquals(3 * 31 * 31 * 31, b.hashCode() - a.hashCode());
    }

    @Test
    public void singleItemTimelineHasOnePlaceholderWindowAndPeriod() {
        MediaEntry entry = new MediaEntry();
        // One window and one period, both placeholders; the period uid is PlaceholderSource.UID at
        // index 0, and any other object gives -1.
        MediaTimeline timeline = new SingleItemTimeline(entry);
        WindowInfo window = timeline.getWindow(0, new WindowInfo(), 0L);
        assertSame(entry, window.mediaEntry);
        assertTrue(window.placeholder && window.isDynamic && !window.isSeekable);
        assertEquals(1, timeline.getWindowCount());
        assertEquals(1, timeline.getPeriodCount());
        assertSame(PlaceholderSource.UID, timeline.getUidOfPeriod(0));
        assertEquals(0, timeline.getIndexOfPeriod(PlaceholderSource.UID));
        assertEquals(-1, timeline.getIndexOfPeriod(new Object()));
        PeriodInfo period = timeline.getPeriod(0, new PeriodInfo(), true);
        assertSame(PlaceholderSource.UID, period.uid);
        assertTrue(period.isPlaceholder);
        // Asking again without ids clears id and uid on the reused instance.
        timeline.getPeriod(0, period, false);
        assertNull(period.id);
        assertNull(period.uid);
    }

    @Test
    public void unsetSnapshotHoldsUnsetTimes() {
        TimeSnapshot unset = TimeSnapshot.UNSET;
        assertArrayEquals(new long[] {UNSET, UNSET, UNSET, UNSET},
                new long[] {unset.startTimeUs, unset.endTimeUs, unset.durationUs, unset.lastUpdateUs});
        assertTrue(unset.listeners.isEmpty());
    }
}

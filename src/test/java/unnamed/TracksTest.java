/*
 * Robolectric tests that drive MultiTrackListener with a hand-set Session and a recording
 * FrameSink, then check tracker records and marks, the reports that reach the sink, and the log
 * lines captured by ShadowLog. listener() supplies an empty track source, which leaves only
 * listener.tracker to inspect. The per-track test instead reads per-stream trackers from
 * bufferMap.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TracksTest {
    /**
     * The tests set these fields directly, and report() always returns one fixed Report, so
     * assertions can compare the sink's contents against session.report.
     */
    private static final class TestSession implements Session {
        final Map<TrackId, StreamKey> tracks = new HashMap<>();
        final Report report = new Report();
        boolean closed;
        public Map<TrackId, StreamKey> tracks() { return tracks; }
        public boolean isClosed() { return closed; }
        public Report report() { return report; }
    }

    private static final class TestSink implements FrameSink {
        final List<Report> reports = new ArrayList<>();
        MultiTrackListener owner;
        Boolean primaryClosedAtClose;
        public void accept(Report report) { reports.add(report); }
        /**
         * Records whether the primary tracker was already closed when the sink closed; owner must
         * be set first, or this throws NullPointerException.
         */
        public void close() { primaryClosedAtClose = owner.tracker.closed; }
    }

    private final TestSink sink = new TestSink();
    private final TestSession session = new TestSession();

    private MultiTrackListener listener() {
        sink.owner = new MultiTrackListener(new TrackSource(new EntryMap(Map.of())) {
            public Track trackAt(int id) { return null; }
            public Object formatAt(int id) { return null; }
        }, sink);
        return sink.owner;
    }

    private static int logs(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    @Test
    public void batchRecordsReportsAndFlushes() {
        MultiTrackListener listener = listener();
        // With no tracks mapped, the primary tracker records 40, 1000, 40 and an empty set, the
        // session report is forwarded, and one flush is logged.
        listener.onBatch(session, 40L, 1000L);
        assertEquals(List.of(List.of(40L, 1000L, 40L, Set.of())), listener.tracker.records);
        assertEquals(List.of(session.report), sink.reports);
        assertEquals(1, logs("BatchFlush"));

        // A closed session still logs a flush but forwards no report.
        session.closed = true;
        listener.onBatch(session, 40L, 1040L);
        assertEquals(1, sink.reports.size());
        assertEquals(2, logs("BatchFlush"));

        session.closed = false;
        // With a track mapped to stream key 2, the batch is still recorded, but nothing is
        // forwarded or flushed. The Logger tag gets the message that Kotlin's requireNotNull
        // produces.
        session.tracks.put(new TrackId(1), new StreamKey(2));
        listener.onBatch(session, 40L, 1080L);
        assertEquals(3, listener.tracker.records.size());
        assertEquals(1, sink.reports.size());
        assertEquals(2, logs("BatchFlush"));
        assertEquals("Required value was null.", ShadowLog.getLogsForTag("Logger").get(0).msg);
    }

    @Test
    public void eventsMarkAndReportsReachTheSink() {
        MultiTrackListener listener = listener();
        session.tracks.put(new TrackId(1), new StreamKey(2));
        EndMark end = new EndMark();
        // The supplier returning true yields a StatusMark with code 10 as the second mark; onEnd
        // stores its time and the same EndMark.
        listener.onEvent(session, 500L, () -> false);
        listener.onEvent(session, 600L, () -> true);
        listener.onEnd(session, 700L, end);
        List<List<Object>> marks = listener.tracker.marks;
        assertEquals(3, marks.size());
        assertEquals(500L, marks.get(0).get(0));
        assertEquals(10, ((StatusMark) marks.get(1).get(1)).code);
        assertEquals(List.of(700L, end), marks.get(2));

        Report report = new Report();
        listener.onReport(report);
        assertEquals(List.of(report), sink.reports);
        assertThrows(NullPointerException.class, () -> listener.onReport(null));
        assertEquals(1, sink.reports.size());

        // With only the primary tracker, a stream advance leaves its position at 0 and logs
        // nothing under Logger.
        listener.onStreamAdvance(session, 800L, 1, 2);
        assertEquals(0L, listener.tracker.positionUs);
        assertEquals(0, logs("Logger"));
    }

    @Test
    public void perTrackTrackersRecordAdvanceAndClose() {
        MultiTrackListener listener = new MultiTrackListener(new TrackSource(new EntryMap(Map.of(new TrackId(1), new TrackConfig(2)))) {
            public Track trackAt(int id) { return new Track(); }
            public Object formatAt(int id) { return "format"; }
        }, sink);
        // One entry yields a map of trackers keyed by stream key under TrackId 1; the test reads
        // keys 0 and 1.
        Map<?, ?> trackers = (Map<?, ?>) listener.bufferMap.get(new TrackId(1));
        Tracker first = (Tracker) trackers.get(new StreamKey(0));
        Tracker second = (Tracker) trackers.get(new StreamKey(1));
        assertEquals(1, listener.keys.size());

        // Mapping the track to stream key 1 sends the batch to the second tracker only, with 1000
        // at record index 2.
        session.tracks.put(new TrackId(1), new StreamKey(1));
        listener.onBatch(session, 40L, 1000L);
        assertEquals(0, first.records.size());
        assertEquals(1000L, second.records.get(0).get(2));
        assertEquals(List.of(session.report), sink.reports);

        listener.onStreamAdvance(session, 800L, 1, 1);
        assertEquals(800L, first.positionUs);
        // TestSink.close reads owner.tracker, so the owner is wired before closing.
        sink.owner = listener;
        listener.close();
        assertTrue(first.closed && second.closed);
    }

    @Test
    public void closeClosesSinkThenPrimary() {
        MultiTrackListener listener = listener();
        listener.close();
        // FALSE rather than null shows that the sink was closed while the primary tracker was
        // still open.
        assertEquals(Boolean.FALSE, sink.primaryClosedAtClose);
        assertTrue(listener.tracker.closed);
    }
}

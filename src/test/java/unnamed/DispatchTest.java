/*
 * Drives DispatchAdapter, whose behaviour depends on an integer kind passed with its target: one
 * method routes differently by kind, and several tests build adapters of different kinds over one
 * target. The tests cover event delivery and buffering, transformer forwarding, main-looper
 * scheduling, a database clear run in a transaction, result routing, queueing, failure reporting
 * that can resume a Kotlin coroutine, and key-event replies. Robolectric supplies the looper, the
 * SQLite database, the application and the captured log.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    /**
     * Start time is 10 microseconds before the end, and the payload is UTF-16BE, so byte checks
     * must use the same charset.
     */
    private static Event event(long endTimeUs, String payload) {
        return new Event(endTimeUs - 10, endTimeUs, payload, StandardCharsets.UTF_16BE);
    }

    @Test
    public void acceptPushesOrCollectsAndFlushesAtDeadline() {
        List<Object> got = new ArrayList<>();
        Event e = event(5, "x");
        // Kind 0 passes the event straight to the sink without buffering.
        new DispatchAdapter(0, (EventSink) got::add).accept(e);
        assertEquals(Arrays.asList(e), got);

        got.clear();
        SampleBuffer buffer = new SampleBuffer(5000, got::add);
        // Kind 24 buffers into a SampleBuffer with a deadline of 5000: the event ending at 4999 is
        // only stored, while the one ending at 5000 reaches the deadline and flushes both samples
        // as one list, emptying the buffer.
        DispatchAdapter adapter = new DispatchAdapter(24, buffer);
        adapter.accept(event(4999, "hi"));
        assertTrue(got.isEmpty());
        assertEquals(1, buffer.samples.size());
        adapter.accept(event(5000, "yo"));
        List<Sample> flushed = (List<Sample>) got.get(0);
        assertEquals(2, flushed.size());
        // A sample's time is the event's start: 4999 minus 10 is 4989.
        assertEquals(4989, flushed.get(0).timeUs);
        assertArrayEquals("yo".getBytes(StandardCharsets.UTF_16BE), flushed.get(1).data);
        assertTrue(buffer.samples.isEmpty());

        // The deadline is Long.MIN_VALUE + 1, which an event at time 1 already passes, so a
        // one-sample list is flushed at once.
        new DispatchAdapter(24, new SampleBuffer(-9223372036854775807L, got::add)).accept(event(1, "a"));
        assertEquals(1, ((List<?>) got.get(1)).size());
    }

    @Test
    public void applyAndProduceForwardToTransformer() {
        TransformedValue value = new TransformedValue() {};
        assertSame(value, new DispatchAdapter(0, (Transformer) in -> in).apply(value));
        List<Object> seen = new ArrayList<>();
        // produce hands its argument to the transformer and returns null; the next line shows a
        // String result fails a cast with ClassCastException.
        assertNull(new DispatchAdapter(0, (VoidTransformer) in -> { seen.add(in); return null; }).produce("p"));
        assertEquals(Arrays.asList("p"), seen);
        assertThrows(ClassCastException.class, () -> new DispatchAdapter(0, (VoidTransformer) in -> in).produce("p"));
    }

    @Test
    public void scheduleNowGoesAheadAndLaterWaitsForItsTime() {
        List<String> ran = new ArrayList<>();
        // Kind 0 posts each action for its given uptime, while kind 23 runs its action ahead of
        // the queued ones regardless of its later time, so "now" precedes "later".
        ScheduleOwner owner = new ScheduleOwner(new Handler(Looper.getMainLooper()));
        long now = SystemClock.uptimeMillis();
        new DispatchAdapter(0, owner).scheduleAction(now, () -> ran.add("later"));
        new DispatchAdapter(0, owner).scheduleAction(now + 100, () -> ran.add("later+100"));
        new DispatchAdapter(23, owner).scheduleAction(now + 500, () -> ran.add("now"));
        // idle() runs only what is due at the current clock; idleFor then moves 100 ms ahead,
        // making the second action due.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("now", "later"), ran);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("now", "later", "later+100"), ran);
    }

    private static long uploadMs(SQLiteDatabase db) {
        return DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null);
    }

    @Test
    public void clearDroppedEventsInOneTransaction() {
        long[] time = {7};
        // The store reads its clock from the one-element array, so the test can move time between
        // calls.
        EventStore store = new EventStore(RuntimeEnvironment.getApplication(), () -> time[0]);
        SQLiteDatabase db = store.openDatabase();
        db.execSQL("INSERT INTO log_event_dropped VALUES (?, ?)", new Object[] {"app", 1});
        time[0] = 1234;
        DispatchAdapter adapter = new DispatchAdapter(0, new StoreHolder(store));
        // Deletes the dropped-event rows and stamps the upload time with the clock value 1234,
        // returning null.
        assertNull(adapter.clearDroppedEvents());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(1234, uploadMs(db));

        db.execSQL("INSERT INTO log_event_dropped VALUES (?, ?)", new Object[] {"app", 2});
        // The trigger makes the timestamp update fail; the assertions below show the delete is
        // rolled back with it, leaving one row and the time at 1234.
        db.execSQL("CREATE TRIGGER refuse BEFORE UPDATE ON global_log_event_state BEGIN SELECT RAISE(ABORT, 'refused'); END");
        time[0] = 9999;
        assertThrows(RuntimeException.class, adapter::clearDroppedEvents);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(1234, uploadMs(db));
    }

    @Test
    public void dispatchResultRoutesByKind() {
        List<String> got = new ArrayList<>();
        // Kinds 1, 2, 4, 6 and 9 each reach a different target type, with kinds 2 and 4 both
        // reaching a Transformer.
        new DispatchAdapter(1, (Listener) r -> got.add("listener " + r)).dispatchResult("a");
        new DispatchAdapter(2, (Transformer) r -> got.add("transformer " + r)).dispatchResult("b");
        new DispatchAdapter(4, (Transformer) r -> got.add("transformer " + r)).dispatchResult("c");
        new DispatchAdapter(6, (Callback) r -> got.add("callback " + r)).dispatchResult("d");
        new DispatchAdapter(9, (ResultReceiver) r -> got.add("receiver " + r)).dispatchResult("e");
        assertEquals(Arrays.asList("listener a", "transformer b", "transformer c", "callback d", "receiver e"), got);
    }

    @Test
    public void onEventReceivedCountsThenEnqueues() {
        EventQueue queue = new EventQueue();
        Event e = event(1, "a");
        // The pending count goes up and the same event instance is queued.
        new DispatchAdapter(0, queue).onEventReceived(e);
        assertEquals(1, queue.pendingCount);
        assertSame(e, queue.events.peek());
    }

    /**
     * Suspends runBlocking and completes it from another thread through onFailure on an adapter
     * wrapping the continuation, so runBlocking returns or throws whatever onFailure resumes with.
     */
    private static Object await(int kind, Exception failure) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            ResultContinuation awaited = new ResultContinuation((Continuation<Object>) cont);
            new Thread(() -> new DispatchAdapter(kind, awaited).onFailure(failure)).start();
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        });
    }

    @Test
    public void onFailureReportsPositionErrorOrResumesAuthCoroutine() throws Exception {
        List<LocationError> errors = new ArrayList<>();
        // Kind 0 reports a position-acquisition error to the callback and writes one log line
        // under the Geolocator tag.
        new DispatchAdapter(0, (PositionCallback) errors::add).onFailure(new Exception("gps"));
        assertEquals(Arrays.asList(LocationError.errorWhileAcquiringPosition), errors);
        assertEquals(1, ShadowLog.getLogsForTag("Geolocator").size());

        // Kinds 3 and 5 resume with an AuthException naming clearAuthorizationToken or
        // revokeAccess, then " failed: " and the cause's message.
        for (int kind : new int[] {3, 5}) {
            try {
                await(kind, new Exception("denied"));
                fail();
            } catch (Exception e) {
                assertTrue(e instanceof AuthException);
                assertEquals((kind == 3 ? "clearAuthorizationToken" : "revokeAccess") + " failed: denied", e.getMessage());
            }
        }
        // Kind 1 resumes normally with an AuthError value holding the authorize-failure code and
        // the cause's message.
        AuthError error = (AuthError) await(1, new Exception("no account"));
        assertEquals(AuthErrorCode.AUTHORIZE_FAILURE, error.code);
        assertEquals("no account", error.message);
    }

    @Test
    public void handleKeyEventReplyTellsDispatcher() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        // The outer adapter forwards each reply to an inner one wrapping the dispatcher; only a
        // JSON object with handled set to true yields true, and exactly one of the three replies
        // is logged under KeyEventChannel.
        DispatchAdapter adapter = new DispatchAdapter(0, new DispatchAdapter(0, (KeyEventDispatcher) answers::add));
        adapter.handleKeyEventReply(new JSONObject("{\"handled\": true}"));
        adapter.handleKeyEventReply(null);
        adapter.handleKeyEventReply(new JSONObject("{\"other\": 1}"));
        assertEquals(Arrays.asList(true, false, false), answers);
        assertEquals(1, ShadowLog.getLogsForTag("KeyEventChannel").size());
    }
}

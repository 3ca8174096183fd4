/*
 * A listener for a session's progress: stream advances, batches, events, the session's end and
 * reports.
 */
package unnamed;

public interface SessionListener {
    void onStreamAdvance(Session session, long durationUs, int trackId, int streamId);
    void onBatch(Session session, long duration, long presentationTimeUs);
    void onEvent(Session session, long durationUs, SessionEvent event);
    void onEnd(Session session, long durationUs, EndMark endEvent);
    void onReport(Report report);
}

/*
 * Session listener that keeps one primary Tracker for the whole session and, in bufferMap,
 * per-track maps of Trackers keyed by stream. Reports are forwarded to a FrameSink. Batches are
 * recorded first on the primary tracker and then on the tracker for each item's track and stream.
 * Stream advances, events and end marks move trackers forward in time. close releases the sink,
 * the primary tracker and every per-track tracker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MultiTrackListener implements AutoCloseable, SessionListener {
    public final TrackSource source;
    public final FrameSink sink;
    public final Tracker tracker;
    /**
     * Two levels: TrackId to an inner Map from StreamKey to Tracker, and every callback looks
     * trackers up through both levels.
     */
    public final LinkedHashMap bufferMap;
    /**
     * Track objects for every TrackId key of bufferMap, handed to each FrameBatch built in
     * onBatch.
     */
    public final Set keys;
    public final Token buffer;

    public MultiTrackListener(TrackSource source, FrameSink sink) {
        this.source = source;
        this.sink = sink;
        tracker = new Tracker(TrackerKind.PRIMARY);
        EntryMap container = source.entries;
        LinkedHashMap leaf = new LinkedHashMap(MapSizing.capacityFor(container.count));
        
        Iterator iter = ((EntryMapEntries)container.entrySet()).iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            Object key = entry.getKey();
            TrackId id = (TrackId)key;
            int i = id.value;
            TrackConfig config = (TrackConfig)entry.getValue();
            if (source.trackAt(i) == null) {
                Logger.error("Required value was null.");
                throw null;
            } 
            source.formatAt(i).getClass();
            LinkedHashMap trackers = new LinkedHashMap();
            for (int stream = 0; stream < config.streamCount; stream++) {
                trackers.put(new StreamKey(stream), new Tracker(TrackerKind.STREAM));
            }
            leaf.put(key, trackers);
        }

        bufferMap = leaf;

        Iterable trackIds = bufferMap.keySet();
        Collection tracks = new ArrayList(CollectionSizes.sizeOrDefault(trackIds));
        iter = trackIds.iterator();
        while (iter.hasNext()) {
            TrackId id = (TrackId)iter.next();
            Track track = source.trackAt(id.value);
            // Every mapped id must resolve to a Track; a missing one is logged and construction
            // ends by throwing.
            if (track == null) {
                Logger.error("Required value was null.");
                throw null;
            }
            tracks.add(track);
        }
        // Stored as a Set, so two ids that resolve to equal Track objects collapse into one
        // element.
        keys = CollectionConversions.toSet(tracks);

        buffer = new Token(22);
    }

    @Override
    public void close()
    {
        // Closes in a fixed order: sink, then primary tracker, then every per-track tracker across
        // all inner maps; an exception from an earlier close skips the later ones.
        sink.close();
        tracker.close();
        Iterator iter = bufferMap.values().iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            Collection values = ((Map)obj).values();
            Iterator iterator = values.iterator();
            while (iterator.hasNext()) {
               ((Tracker)iterator.next()).close();
            } 
        }
    }

    @Override
    public void onStreamAdvance(Session session, long durationUs, int trackId, int streamId)
    {
        // An unknown track is ignored silently, while a missing format or unknown stream is logged
        // and the advance dropped.
        TrackId key = new TrackId(trackId);
        Map leaf = (Map)bufferMap.get(key);
        if (leaf != null) {
            if (source.formatAt(trackId) == null) {
                Logger.error("Required value was null.");
                return;
            }
            if (!leaf.containsKey(new StreamKey(streamId))) {
                Logger.error("Check failed.");
                return;
            }
            // Every tracker of the track advances by durationUs, not only the one for streamId.
            Iterator iter = leaf.values().iterator();
            while (iter.hasNext()) {
                ((Tracker)iter.next()).advance(durationUs);
            }
        }
    }

    @Override
    public void onBatch(Session session, long duration, long presentationTimeUs)
    {
        // getClass dereferences session so a null one fails here with NullPointerException.
        session.getClass();
        FrameBatch batch = new FrameBatch(session, duration, presentationTimeUs, this.keys);

        // The primary tracker gets duration as its third argument, whereas per-track trackers get
        // presentationTimeUs in that position.
        tracker.record(duration, presentationTimeUs, duration, batch.summary);
        ItemList hits = batch.items;
        int i = 0;
        int cnt = hits.count();
        // Items are handled in order; the first one with no tracker for its track or stream is
        // logged and ends the call, which also skips the report to the sink and the flush.
        while (i < cnt) {
            BatchItem hit = (BatchItem)hits.get(i);
            TrackId id = new TrackId(hit.trackId);
            Map streams = (Map)bufferMap.get(id);
            if (streams != null) {
                Tracker tracker = (Tracker)streams.get(new StreamKey(hit.streamId));
                if (tracker != null) {
                    tracker.record(duration, presentationTimeUs, presentationTimeUs, hit);
                    Set keyset = session.tracks().keySet();
                    // A tracker whose track is no longer among the session's tracks is also
                    // advanced to the batch timestamp.
                    if (!keyset.contains(id)) {
                        tracker.advance(batch.timestamp);
                    }
                    i++;
                    continue;
                }
                Logger.error("Required value was null.");
                return;
            }
            Logger.error("Required value was null.");
            return;
        }
        BatchFlush flush = new BatchFlush(batch);
        // The session report reaches the sink only while the session is open; the flush runs
        // either way.
        boolean terminal = session.isClosed();
        if (!terminal) {
            sink.accept(session.report());
        }
        flush.flush();
    }

    @Override
    public void onEvent(Session session, long durationUs, SessionEvent event)
    {
        // Every event, final or not, first puts a new StatusMark on the primary tracker.
        StatusMark data = new StatusMark(10);
        tracker.mark(durationUs, data);
        // For non-final events, trackers of every track now in the session advance by durationUs;
        // tracks absent from bufferMap are skipped without logging, unlike in onBatch.
        if (!event.isFinal()) {
            Iterator iterator = session.tracks().keySet().iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                TrackId id = (TrackId)obj;
                int i = id.value;
                // The lookup uses a freshly built TrackId, so bufferMap depends on TrackId
                // equality by value rather than identity.
                var key = new TrackId(i);
                var streams = (Map)bufferMap.get(key);
                if (streams == null) continue;
                Iterator trackers = streams.values().iterator();
                while (trackers.hasNext()) {
                    ((Tracker)trackers.next()).advance(durationUs);
                } 
            }
        }
    }

    @Override
    public void onEnd(Session session, long durationUs, EndMark endEvent)
    {
        // Only the primary tracker records the end mark; per-track trackers are not touched.
        tracker.mark(durationUs, endEvent);
    }

    @Override
    public void onReport(Report report)
    {
        // A null report fails here with NullPointerException before reaching the sink.
        report.getClass();
        sink.accept(report);
    }
}

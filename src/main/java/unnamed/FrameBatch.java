package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/* One batch of a session: the tracks it covers (summary), an item per session track and stream, and its end time. */
public final class FrameBatch {
    public final Set<Object> summary;
    public final ItemList items;
    public final long timestamp;

    public FrameBatch(Session session, long duration, long presentationTimeUs, Set<?> tracks) {
        summary = Set.copyOf(tracks);
        List<BatchItem> list = new ArrayList<>();
        for (Map.Entry<TrackId, StreamKey> e : session.tracks().entrySet()) {
            list.add(new BatchItem(e.getKey().value, e.getValue().value));
        }
        items = new ItemList(list);
        timestamp = presentationTimeUs + duration;
    }
}

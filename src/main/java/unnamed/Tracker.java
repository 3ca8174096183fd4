package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/* Keeps what it recorded and marked, how far in time it has advanced, and whether it is closed. */
public final class Tracker {
    public final TrackerKind kind;
    public final List<List<Object>> records = new ArrayList<>();
    public final List<List<Object>> marks = new ArrayList<>();
    public long positionUs;
    public boolean closed;

    public Tracker(TrackerKind kind) {
        this.kind = kind;
    }

    public void record(long durationUs, long presentationTimeUs, long timeUs, Object data) {
        records.add(Arrays.asList(durationUs, presentationTimeUs, timeUs, data));
    }

    public void mark(long timeUs, Object mark) {
        marks.add(Arrays.asList(timeUs, mark));
    }

    public void advance(long timeUs) {
        positionUs = Math.max(positionUs, timeUs);
    }

    public void close() {
        closed = true;
    }
}

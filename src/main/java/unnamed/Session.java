package unnamed;

import java.util.Map;

public interface Session {
    /** The session's tracks, each with the stream it plays. */
    Map<TrackId, StreamKey> tracks();
    boolean isClosed();
    Report report();
}

/*
 * One track id and stream id pair; FrameBatch makes one for each session track.
 */
package unnamed;

public final class BatchItem {
    public final int trackId;
    public final int streamId;

    public BatchItem(int trackId, int streamId) {
        this.trackId = trackId;
        this.streamId = streamId;
    }
}

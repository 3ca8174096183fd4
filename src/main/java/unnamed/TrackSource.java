package unnamed;

/* The tracks a session offers: its entries (TrackId to TrackConfig) and each track and format by id. */
public abstract class TrackSource {
    public final EntryMap entries;

    protected TrackSource(EntryMap entries) {
        this.entries = entries;
    }

    public abstract Track trackAt(int trackId);
    public abstract Object formatAt(int trackId);
}

package unnamed;

/* One playable media item, as a timeline's window refers to it. */
public final class MediaEntry {
}

package unnamed;

public final class TrackConfig {
}

/*
 * The two tracker kinds; each Tracker keeps one as its kind.
 */
package unnamed;

public enum TrackerKind {
    PRIMARY,
    STREAM
}

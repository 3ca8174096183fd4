/*
 * An empty marker class with no state or members.
 */
package unnamed;

public final class EndMark {
}

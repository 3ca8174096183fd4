/*
 * A predicate over a MatchRequest; DEFAULT provides a shared implementation.
 */
package unnamed;

public interface RequestMatcher {
    public static final IndexedHandler DEFAULT = new IndexedHandler(19);

    boolean matches(MatchRequest request);
}

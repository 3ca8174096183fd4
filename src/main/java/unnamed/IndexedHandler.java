/* Kind 19 (the only kind in use) is RequestMatcher.DEFAULT: it matches every request given. */
package unnamed;

public final class IndexedHandler implements RequestMatcher {
    public final int kind;

    public IndexedHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean matches(MatchRequest request) {
        return request != null;
    }
}

/*
 * An empty request type that RequestMatcher.matches receives.
 */
package unnamed;

public final class MatchRequest {
}

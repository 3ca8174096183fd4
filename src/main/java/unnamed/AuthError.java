/*
 * Bundles an authorization failure's code, message and untyped details in final fields.
 */
package unnamed;

public final class AuthError {
    public final AuthErrorCode code;
    public final String message;
    public final Object details;

    public AuthError(AuthErrorCode code, String message, Object details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }
}

/*
 * Error codes carried by AuthError; AUTHORIZE_FAILURE is the only one.
 */
package unnamed;

public enum AuthErrorCode {
    AUTHORIZE_FAILURE
}

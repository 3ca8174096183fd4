/*
 * An exception whose message is the operation, then a colon and a space, then the message.
 */
package unnamed;

public final class AuthException extends Exception {
    public AuthException(String operation, String message) {
        super(operation + ": " + message);
    }
}

/*
 * Handles the untyped reply to a key event.
 */
package unnamed;

public interface KeyEventReplyHandler {
    void handleKeyEventReply(Object reply);
}

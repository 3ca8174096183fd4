/*
 * Called with whether a key event was handled.
 */
package unnamed;

public interface KeyEventDispatcher {
    void onHandled(boolean handled);
}

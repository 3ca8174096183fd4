/*
 * Takes untyped objects and received events through two separate callbacks.
 */
package unnamed;

public interface EventAcceptor {
    void accept(Object object);

    void onEventReceived(Event event);
}

/*
 * Receives one untyped result through onResult.
 */
package unnamed;

public interface Listener {
    void onResult(Object result);
}

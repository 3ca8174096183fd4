/*
 * Receives one untyped analysis result through onResult.
 */
package unnamed;

public interface Callback {
    void onResult(Object result);
}

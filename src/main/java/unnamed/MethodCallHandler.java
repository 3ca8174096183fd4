/*
 * Receives each channel call together with the reply it answers through.
 */
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Reply result);
}

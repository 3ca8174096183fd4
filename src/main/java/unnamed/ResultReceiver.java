/*
 * A one-method callback that receives one result object.
 */
package unnamed;

public interface ResultReceiver {
    void onResult(Object result);
}

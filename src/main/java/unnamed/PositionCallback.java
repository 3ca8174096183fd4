/*
 * A one-method callback that is given a LocationError to report.
 */
package unnamed;

public interface PositionCallback {
    void reportError(LocationError error);
}

/*
 * Location errors; errorWhileAcquiringPosition is the only one.
 */
package unnamed;

public enum LocationError {
    errorWhileAcquiringPosition
}

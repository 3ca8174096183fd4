/*
 * Gives access to a bound camera's CameraController.
 */
package unnamed;

public interface BoundCamera {
    CameraController getControl();
}

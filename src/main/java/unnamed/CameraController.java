/*
 * The camera control type that BoundCamera.getControl returns; it declares no members.
 */
package unnamed;

public interface CameraController {
}

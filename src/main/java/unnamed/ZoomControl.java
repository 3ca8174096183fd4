/*
 * A camera controller that only stores the last zoom ratio it was given.
 */
package unnamed;

public final class ZoomControl implements CameraController {
    public float zoomRatio;

    public void setZoomRatio(float ratio) {
        zoomRatio = ratio;
    }
}

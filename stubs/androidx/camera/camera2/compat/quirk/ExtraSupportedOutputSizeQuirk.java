/* Stand-in for CameraX's ExtraSupportedOutputSizeQuirk. */
package androidx.camera.camera2.compat.quirk;

public class ExtraSupportedOutputSizeQuirk {
}

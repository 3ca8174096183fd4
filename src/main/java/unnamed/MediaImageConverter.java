/*
 * Wraps a camera Image and its rotation as an ML Kit InputImage, which is returned untyped.
 */
package unnamed;

import android.media.Image;

import com.google.mlkit.vision.common.InputImage;

public final class MediaImageConverter {
    public Object toInputImage(Image image, int rotationDegrees) {
        return InputImage.fromMediaImage(image, rotationDegrees);
    }
}

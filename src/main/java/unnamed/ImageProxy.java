/*
 * Pairs a frame's rotation info with the wrapper of its media Image. close releases that Image and
 * does nothing when there is none.
 */
package unnamed;

import android.media.Image;

public class ImageProxy {
    public final ImageInfo imageInfo;
    public final ImageWrapper wrapper;

    public ImageProxy(ImageInfo imageInfo, ImageWrapper wrapper) {
        this.imageInfo = imageInfo;
        this.wrapper = wrapper;
    }

    public void close() {
        Image image = wrapper.getImage();
        if (image != null)
            image.close();
    }
}

/*
 * Yields a frame's media Image; ImageProxy.close allows it to be null.
 */
package unnamed;

import android.media.Image;

public interface ImageWrapper {
    Image getImage();
}

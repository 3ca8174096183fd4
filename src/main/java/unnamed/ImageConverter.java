/*
 * Builds a grey ARGB bitmap from a frame's first plane, reading each byte by the plane's row and
 * pixel strides.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public final class ImageConverter {
    // A grey bitmap of the frame's luminance (Y) plane.
    public static Bitmap toBitmap(ImageProxy image) {
        Image media = image.wrapper.getImage();
        Image.Plane plane = media.getPlanes()[0];
        ByteBuffer luminance = plane.getBuffer();
        int width = media.getWidth(), height = media.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // & 0xff reads the byte as unsigned, from 0 to 255.
                int level = luminance.get(y * plane.getRowStride() + x * plane.getPixelStride()) & 0xff;
                // Multiplying by 0x010101 copies the level into red, green and blue; for example,
                // level 0x80 gives 0xff808080.
                pixels[y * width + x] = 0xff000000 | level * 0x010101;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

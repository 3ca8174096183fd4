/* Stand-in for ML Kit's BarcodeScanner: finds the barcodes of an InputImage with ZXing. */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.Arrays;
import java.util.List;

import unnamed.Task;
import unnamed.TaskImpl;

public class BarcodeScanner {
    private volatile boolean closed;

    // The task's result is the list of ZXing Results found.
    public Task process(InputImage image) {
        try {
            if (closed)
                throw new IllegalStateException("The barcode scanner is closed");
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(luminance(image)));
            try {
                return new TaskImpl(Arrays.asList(new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary)), null);
            } catch (NotFoundException e) {
                return new TaskImpl(List.of(), null);
            }
        } catch (RuntimeException e) {
            return new TaskImpl(null, e);
        }
    }

    private static LuminanceSource luminance(InputImage image) {
        Bitmap bitmap = image.bitmap;
        if (bitmap != null) {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        // The Y plane of a YUV_420_888 image: one byte a pixel, rowStride bytes a row.
        Image media = image.mediaImage;
        Image.Plane plane = media.getPlanes()[0];
        int stride = plane.getRowStride(), height = media.getHeight();
        byte[] data = new byte[stride * height];
        plane.getBuffer().duplicate().get(data, 0, Math.min(data.length, plane.getBuffer().remaining()));
        return new PlanarYUVLuminanceSource(data, stride, height, 0, 0, media.getWidth(), height, false);
    }

    /**
     * Only raises the flag that makes later process calls fail, whereas ML Kit's close also
     * releases the detector's resources.
     */
    public void close() {
        closed = true;
    }
}

/*
 * Holds the barcode analyzer's settings and collaborators, plus the step that releases a scanned
 * frame.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BarcodeAnalyzer {
    public AnalysisMode mode;
    public boolean throttled;
    public long throttleDelayMs;
    public boolean useBitmap;
    public MediaImageConverter converter;
    public ErrorReporter errorCallback;
    public BarcodeScanner scanner;
    public BoundCamera camera;
    public Callback callback;

    /**
     * Only the first caller to flip the flag closes the frame and recycles any Bitmap held, so
     * CompleteTask and FailureTask can both call this.
     */
    public static void closeImage(AtomicBoolean closed, ResultHolder holder, ImageProxy image) {
        if (!closed.compareAndSet(false, true))
            return;
        image.close();
        if (holder.value instanceof Bitmap bitmap)
            bitmap.recycle();
    }
}

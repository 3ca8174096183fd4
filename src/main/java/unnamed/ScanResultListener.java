/*
 * Delivers one scan's barcodes to the analyzer's callback, then has BarcodeAnalyzer close the
 * frame, passing along the closed flag and result holder it shares with that frame's analysis.
 */
package unnamed;

import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanResultListener {
    private final BarcodeAnalyzer analyzer;
    private final ImageProxy image;
    private final AtomicBoolean imageClosed;
    private final ResultHolder resultHolder;

    public ScanResultListener(BarcodeAnalyzer analyzer, ImageProxy image, InputImage input,
            AtomicBoolean imageClosed, ResultHolder resultHolder) {
        this.analyzer = analyzer;
        this.image = image;
        this.imageClosed = imageClosed;
        this.resultHolder = resultHolder;
    }

    public void onResult(Object barcodes) {
        analyzer.callback.onResult(barcodes);
        // Closing comes after the callback, so the callback gets the barcodes before the frame is
        // released.
        BarcodeAnalyzer.closeImage(imageClosed, resultHolder, image);
    }
}

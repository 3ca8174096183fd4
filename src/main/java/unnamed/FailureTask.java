/*
 * Failure listener of a frame's scan. It releases the frame through the shared closeImage flag,
 * then sends a failure text to the analyzer's error callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FailureTask implements FailureHandler {
    private final BarcodeAnalyzer analyzer;
    private final AtomicBoolean imageClosed;
    private final ResultHolder resultHolder;
    private final ImageProxy image;

    public FailureTask(BarcodeAnalyzer analyzer, AtomicBoolean imageClosed, ResultHolder resultHolder,
            ImageProxy image, int kind) {
        this.analyzer = analyzer;
        this.imageClosed = imageClosed;
        this.resultHolder = resultHolder;
        this.image = image;
    }

    @Override
    public void onFailure(Exception ex) {
        BarcodeAnalyzer.closeImage(imageClosed, resultHolder, image);
        // getLocalizedMessage may be null, and in that case the exception's toString is reported
        // instead.
        String message = ex.getLocalizedMessage();
        analyzer.errorCallback.report(message == null ? ex.toString() : message);
    }
}

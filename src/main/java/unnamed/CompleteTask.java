/*
 * Completion listener of a frame's scan task that releases the frame through
 * BarcodeAnalyzer.closeImage. The shared flag there keeps this listener and FailureTask from
 * closing one image twice.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompleteTask implements EventListener {
    private final AtomicBoolean imageClosed;
    private final ResultHolder resultHolder;
    private final ImageProxy image;

    public CompleteTask(AtomicBoolean imageClosed, ResultHolder resultHolder, ImageProxy image, int kind) {
        this.imageClosed = imageClosed;
        this.resultHolder = resultHolder;
        this.image = image;
    }

    @Override
    public void onComplete(Task task) {
        BarcodeAnalyzer.closeImage(imageClosed, resultHolder, image);
    }
}

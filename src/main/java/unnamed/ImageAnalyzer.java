/*
 * Analyzes one camera frame given as an ImageProxy.
 */
package unnamed;

public interface ImageAnalyzer {
    void analyzeImage(ImageProxy image);
}

/*
 * Wraps a BarcodeAnalyzer; the tests zoom through it via DispatchAdapter.
 */
package unnamed;

public final class ZoomController {
    public final BarcodeAnalyzer analyzer;

    public ZoomController(BarcodeAnalyzer analyzer) {
        this.analyzer = analyzer;
    }
}

/* Stand-in for ML Kit's ZoomSuggestionOptions: the callback through which a scanner asks for a zoom ratio. */
package com.google.mlkit.vision.barcode;

public final class ZoomSuggestionOptions {
    public interface ZoomCallback {
        boolean setZoom(float ratio);
    }
}

package unnamed;

import android.graphics.Bitmap;

public final class BarcodeDecoder {
    // The copy that is scanned, so that the converted bitmap can be recycled at once.
    public static Bitmap decode(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}

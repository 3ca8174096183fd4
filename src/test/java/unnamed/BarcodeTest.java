/*
 * Checks BarcodeAnalyzer under Robolectric with synthetic QR camera frames. Each frame goes
 * through DispatchAdapter.analyzeImage; results and error messages land in lists, and a scanner
 * subclass records every image it receives. Tests run the main looper, then check the decoded
 * text, how often each frame was closed and what was reported, across throttling, bitmap
 * conversion, failing frames, zoom and a closed scanner.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Looper;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {
    /**
     * One entry per result callback, in arrival order; each entry is the barcode list of one
     * frame, empty when none was found.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    /**
     * Every image handed to the scanner, kept so the bitmap test can inspect what was scanned.
     */
    private final List<InputImage> inputs = new ArrayList<>();
    private final BarcodeAnalyzer analyzer = new BarcodeAnalyzer();

    // A camera frame: a Y plane of 120x120 pixels in rows of 128 bytes, holding a QR code of text.
    static final class YuvImage extends Image {
        /**
         * 120 rows of 128 bytes: the stride is 8 bytes wider than the image, so the last 8 bytes
         * of each row are padding.
         */
        final ByteBuffer luminance = ByteBuffer.allocate(128 * 120);
        /**
         * When set, getPlanes throws it, so a test can make reading the frame fail.
         */
        RuntimeException planesError;

        YuvImage(String text) throws Exception {
            // For a null text a matrix is still built, but the loop ignores it and writes 255
            // everywhere, so the frame holds no code.
            BitMatrix code = new QRCodeWriter().encode(text == null ? "-" : text, BarcodeFormat.QR_CODE, 120, 120);
            // Byte i maps to column i % 128 of row i / 128, so i = 130 is column 2 of row 1; black
            // modules become 0, and everything else, padding columns 120 to 127 included, becomes
            // 255.
            for (int i = 0; i < luminance.capacity(); i++)
                luminance.put(i, (byte) (text != null && i % 128 < 120 && code.get(i % 128, i / 128) ? 0 : 255));
        }

        @Override public int getFormat() { return 35; }
        @Override public int getWidth() { return 120; }
        @Override public int getHeight() { return 120; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() {}

        /**
         * One plane only, with row stride 128 and pixel stride 1 to match the buffer's layout.
         */
        @Override public Plane[] getPlanes() {
            if (planesError != null)
                throw planesError;
            return new Plane[] {new Plane() {
                @Override public int getRowStride() { return 128; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return luminance; }
            }};
        }
    }

    /**
     * Counts close calls so tests can check that each frame is closed exactly once.
     */
    static final class Frame extends ImageProxy {
        int closes;

        Frame(Image image) { super(new ImageInfo(90), () -> image); }

        @Override public void close() { closes++; super.close(); }
    }

    /**
     * JUnit makes a new instance per test, so each test starts from this wiring and empty lists.
     */
    public BarcodeTest() {
        analyzer.mode = AnalysisMode.NORMAL;
        analyzer.converter = new MediaImageConverter();
        analyzer.scanner = new BarcodeScanner() {
            @Override public Task process(InputImage image) {
                inputs.add(image);
                return super.process(image);
            }
        };
        analyzer.callback = results::add;
        analyzer.errorCallback = errors::add;
    }

    private Frame analyze(Image image) {
        Frame frame = new Frame(image);
        new DispatchAdapter(0, analyzer).analyzeImage(frame);
        return frame;
    }

    private Frame analyze(String text) throws Exception {
        return analyze(new YuvImage(text));
    }

    /**
     * Results arrive on the main looper, so tests run it before reading them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requires exactly one barcode in result index and returns its ZXing text.
     */
    private String text(int index) {
        List<?> barcodes = (List<?>) results.get(index);
        assertEquals(1, barcodes.size());
        return ((Result) barcodes.get(0)).getText();
    }

    @Test
    public void mediaImageFrameIsDecodedOnTheMainThreadAndClosedOnce() throws Exception {
        Frame frame = analyze("welnoria:42");
        // Nothing is delivered until the main looper runs.
        assertTrue(results.isEmpty());
        idle();
        assertEquals("welnoria:42", text(0));
        assertEquals(1, frame.closes);
        Frame blank = analyze((String) null);
        idle();
        // A frame without a code still yields a result, as an empty list.
        assertEquals(List.of(), results.get(1));
        assertEquals(1, blank.closes);
    }

    @Test
    public void bitmapFrameIsDecodedFromAConvertedCopy() throws Exception {
        analyzer.useBitmap = true;
        Frame frame = analyze("welnoria:42");
        idle();
        assertEquals("welnoria:42", text(0));
        Bitmap scanned = inputs.get(0).bitmap;
        // Both the converted bitmap and the bitmap it was created from end up recycled.
        assertTrue(shadowOf(scanned).getCreatedFromBitmap().isRecycled());
        assertTrue(scanned.isRecycled());
        assertEquals(1, frame.closes);
    }

    @Test
    public void normalModeSkipsFramesUntilTheThrottleDelayHasPassed() throws Exception {
        analyzer.throttleDelayMs = 500;
        analyze("first");
        // Comes within 500 ms of the first, so it is closed and adds no result.
        Frame skipped = analyze("second");
        idle();
        assertEquals(1, skipped.closes);
        assertEquals(1, results.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms of looper time the next frame is accepted, and UNRESTRICTED mode takes the
        // one after it with no wait.
        analyze("third");
        analyzer.mode = AnalysisMode.UNRESTRICTED;
        analyze("fourth");
        idle();
        assertEquals("third", text(1));
        assertEquals("fourth", text(2));
    }

    @Test
    public void failedFramesAreClosedAndReported() throws Exception {
        analyzer.mode = AnalysisMode.UNRESTRICTED;
        // A frame without an image is closed and, as the final check shows, reports no error.
        assertEquals(1, analyze((Image) null).closes);
        analyzer.useBitmap = true;
        YuvImage closed = new YuvImage("x");
        closed.planesError = new IllegalStateException("Image is already closed");
        assertEquals(1, analyze(closed).closes);
        // With no message, the reported text is the exception's toString, which is its class name.
        closed.planesError = new IllegalStateException();
        assertEquals(1, analyze(closed).closes);
        analyzer.useBitmap = false;
        BarcodeScanner scanner = analyzer.scanner;
        analyzer.scanner = null;
        // A missing scanner also closes the frame without reporting an error.
        assertEquals(1, analyze("x").closes);
        assertEquals(List.of("Image is already closed", "java.lang.IllegalStateException"), errors);

        analyzer.scanner = scanner;
        // Frames sent to a closed scanner report its closed message and give no result.
        scanner.close();
        Frame frame = analyze("x");
        idle();
        assertEquals(1, frame.closes);
        assertEquals("The barcode scanner is closed", errors.get(2));
        assertTrue(results.isEmpty());
    }

    @Test
    public void setZoomAppliesTheRatioToTheBoundCamera() {
        ZoomControl control = new ZoomControl();
        DispatchAdapter zoom = new DispatchAdapter(0, new ZoomController(analyzer));
        // Without a camera the zoom request returns false.
        assertFalse(zoom.setZoom(2f));
        analyzer.camera = () -> control;
        assertTrue(zoom.setZoom(2.5f));
        assertEquals(2.5f, control.zoomRatio, 0f);
    }

    @Test
    public void completedTaskClosesTheScanner() throws Exception {
        analyzer.mode = AnalysisMode.UNRESTRICTED;
        // The cast relies on process returning a TaskImpl; the completion listener added below
        // wraps the scanner.
        TaskImpl task = (TaskImpl) analyzer.scanner.process(InputImage.fromMediaImage(new YuvImage("x"), 0));
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new DispatchAdapter(0, analyzer.scanner));
        analyze("before");
        idle();
        analyze("after");
        idle();
        assertEquals("before", text(0));
        // The frame analyzed before the first looper run still decodes; only the one after it sees
        // the scanner closed, and nothing else is reported.
        assertEquals(List.of("The barcode scanner is closed"), errors);
    }
}

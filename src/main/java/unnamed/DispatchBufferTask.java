package unnamed;

public final class DispatchBufferTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchBufferTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 18: the throttle delay has passed, so the analyzer takes frames again.
        if (kind == 18)
            ((BarcodeAnalyzer) target).throttled = false;
    }
}

package unnamed;

import android.util.Log;

/* Writes a finished batch out to the log. */
public final class BatchFlush {
    private final FrameBatch batch;

    public BatchFlush(FrameBatch batch) {
        this.batch = batch;
    }

    public void flush() {
        Log.i("BatchFlush", batch.timestamp + "us " + batch.items.count() + " items " + batch.summary.size() + " tracks");
    }
}

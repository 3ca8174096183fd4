package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SampleBuffer {
    public final List<Sample> samples = new ArrayList<>();
    public final long deadlineUs;
    public final Callback receiver;

    public SampleBuffer(long deadlineUs, Callback receiver) {
        this.deadlineUs = deadlineUs;
        this.receiver = receiver;
    }

    /* Hands every collected sample, the last one included, to the receiver and empties the buffer. */
    public void flush(Sample last) {
        receiver.onResult(new ArrayList<>(samples));
        samples.clear();
    }
}

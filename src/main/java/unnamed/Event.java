/*
 * A timed event: start and end times, a payload string, and a charset for encoding it.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Event {
    public final long timeUs;
    public final long endTimeUs;
    public final String payload;
    public final Charset codec;

    public Event(long timeUs, long endTimeUs, String payload, Charset codec) {
        this.timeUs = timeUs;
        this.endTimeUs = endTimeUs;
        this.payload = payload;
        this.codec = codec;
    }
}

/*
 * Turns a string payload into bytes in the given charset.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Encoders {
    public static byte[] encodeBytes(String payload, Charset codec) {
        return payload.getBytes(codec);
    }
}

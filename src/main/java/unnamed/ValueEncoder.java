/*
 * Encodes a value with the help of a context object.
 */
package unnamed;

public interface ValueEncoder {
    void encode(Object value, Object context);
}

/*
 * Encodes one untyped value against an untyped context.
 */
package unnamed;

public interface DataEncoder {
    void encode(Object value, Object context);
}

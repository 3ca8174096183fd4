/*
 * A field's number and its encoding strategy, which EncoderConfig pairs with a type.
 */
package unnamed;

public final class FieldEntry {
    public final int number;
    public final EncodingStrategy encoding;

    public FieldEntry(int number, EncodingStrategy encoding) {
        this.number = number;
        this.encoding = encoding;
    }
}

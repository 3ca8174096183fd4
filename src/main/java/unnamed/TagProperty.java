/*
 * Pairs a tag's number with its encoding; PropertyMaps stores it under an annotation class.
 */
package unnamed;

public final class TagProperty {
    public final int number;
    public final TagEncoding encoding;

    public TagProperty(int number, TagEncoding encoding) {
        this.number = number;
        this.encoding = encoding;
    }
}

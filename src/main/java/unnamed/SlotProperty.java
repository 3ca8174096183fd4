/*
 * Pairs a slot's number with its encoding; PropertyMaps stores it under an annotation class.
 */
package unnamed;

public final class SlotProperty {
    public final int number;
    public final SlotEncoding encoding;

    public SlotProperty(int number, SlotEncoding encoding) {
        this.number = number;
        this.encoding = encoding;
    }
}

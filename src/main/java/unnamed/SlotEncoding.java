/*
 * Encoding choices for a slot property; DEFAULT is the only one.
 */
package unnamed;

public enum SlotEncoding {
    DEFAULT
}

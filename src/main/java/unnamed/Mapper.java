/*
 * Maps one untyped object to a TransformedValue.
 */
package unnamed;

public interface Mapper {
    TransformedValue apply(Object object);
}

/*
 * A one-method contract that turns one object into another.
 */
package unnamed;

public interface VoidTransformer {
    Object transform(Object input);
}

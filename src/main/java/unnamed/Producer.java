/*
 * A one-method contract that maps one input object to a produced object.
 */
package unnamed;

public interface Producer {
    Object produce(Object input);
}

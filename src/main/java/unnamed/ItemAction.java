/*
 * Applies an action to one untyped target.
 */
package unnamed;

public interface ItemAction {
    void apply(Object target);
}

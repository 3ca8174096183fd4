/*
 * A one-method contract; TaskImpl calls it with a successful task's result.
 */
package unnamed;

public interface ResultDispatcher {
    void dispatchResult(Object input);
}

/*
 * A reply that either carries a result or says the method is unknown.
 */
package unnamed;

public interface MethodReply extends Reply {
    void success(Object result);

    void notImplemented();
}

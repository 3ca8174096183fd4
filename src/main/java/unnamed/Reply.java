/*
 * An empty base interface for replies; MethodReply adds the answering methods.
 */
package unnamed;

public interface Reply {
}

/*
 * Stops a flow collection once no more elements are needed, carrying the continuation of the
 * aborted collection.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** A CancellationException used to stop a flow once no more elements are needed. */
public final class FlowAbortException extends CancellationException {
    public final transient FlowContinuation continuation;

    public FlowAbortException(FlowContinuation continuation) {
        super("Flow was aborted, no more elements needed");
        this.continuation = continuation;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Installs an empty stack trace instead of capturing one, keeping this exception cheap
        // when it is thrown for control flow.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

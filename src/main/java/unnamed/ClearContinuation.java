/*
 * A continuation for AsyncPreferencesBackend.clear. When resumed, it stores the result, sets the
 * sign bit of label, and calls clear again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ClearContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final AsyncPreferencesBackend backend;

    public ClearContinuation(AsyncPreferencesBackend backend, Continuation completion) {
        super(completion);
        this.backend = backend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.backend.clear(null, null, this);
    }
}

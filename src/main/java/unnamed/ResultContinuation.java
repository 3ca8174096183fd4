package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/* The continuation of a coroutine that awaits an auth call: the result is handed to it. */
public final class ResultContinuation implements Continuation<Object> {
    private final Continuation<Object> awaiting;

    public ResultContinuation(Continuation<Object> awaiting) {
        this.awaiting = awaiting;
    }

    @Override
    public CoroutineContext getContext() {
        return awaiting.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        awaiting.resumeWith(result);
    }
}

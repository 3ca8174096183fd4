/*
 * A task that is already settled: it holds a result or a failure and runs each listener once, at
 * the moment it is added, on the given executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskImpl extends Task {
    private final Object result;
    private final Exception failure;

    public TaskImpl(Object result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public void addOnSuccessListener(Executor executor, ResultDispatcher listener) {
        // A null failure counts as success even when result is null; a listener for the other
        // outcome is dropped without a call.
        if (failure == null)
            executor.execute(() -> listener.dispatchResult(result));
    }

    public void addOnFailureListener(Executor executor, FailureHandler listener) {
        if (failure != null)
            executor.execute(() -> listener.onFailure(failure));
    }

    public void addOnCompleteListener(Executor executor, EventListener listener) {
        // Runs whatever the outcome and hands over the task itself.
        executor.execute(() -> listener.onComplete(this));
    }
}

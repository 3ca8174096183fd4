/*
 * Runs a blocking Callable on the IO dispatcher from suspending code. execute is entered twice:
 * the first pass dispatches the work and returns COROUTINE_SUSPENDED. The second pass comes after
 * the work resumes the frame, and it returns the value or rethrows the failure.
 */
package unnamed;

import java.util.concurrent.Callable;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Dispatchers;

/* One store operation: execute runs it on Dispatchers.IO and suspends until its value comes. */
public final class AsyncOperation {
    public final Callable<Object> work;

    public AsyncOperation(Callable<Object> work) {
        this.work = work;
    }

    public final Object execute(SuspendContinuation completion) {
        OwnedContinuation frame;
        // A frame of this class with the sign bit of its state set is reused with that bit
        // cleared; any other completion gets a new frame that wraps it.
        if (completion instanceof OwnedContinuation && (((OwnedContinuation) completion).state & Integer.MIN_VALUE) != 0) {
            frame = (OwnedContinuation) completion;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new OwnedContinuation(this, completion);
        }
        Object value = frame.result;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.state = 1;
                Continuation resume = IntrinsicsKt.intercepted(frame);
                Dispatchers.getIO().dispatch(frame.getContext(), () -> {
                    Object outcome;
                    try {
                        outcome = work.call();
                    } catch (Throwable e) {
                        // Exceptions become a failure result, which case 1 rethrows, so they do
                        // not escape on the IO thread.
                        outcome = ResultKt.createFailure(e);
                    }
                    resume.resumeWith(outcome);
                });
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                ResultKt.throwOnFailure(value);
                return value;
        }
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
}

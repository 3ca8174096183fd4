/*
 * A continuation for the registrar's getAll suspend call. When resumed, invokeSuspend saves the
 * resumed value in result, sets the sign bit of label, and re-enters getAll with null for both
 * leading arguments and itself as the continuation.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class GetAllContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final SharedPreferencesAsyncApiRegistrar registrar;

    public GetAllContinuation(SharedPreferencesAsyncApiRegistrar registrar, Continuation completion) {
        super(completion);
        this.registrar = registrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.registrar.getAll(null, null, this);
    }
}

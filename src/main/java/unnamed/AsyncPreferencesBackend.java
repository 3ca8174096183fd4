/*
 * Clears preference keys from suspending code. clear runs one AsyncOperation that removes every
 * key allowedEntries returns for the allow list, in a single editor commit, and suspends until the
 * work ends. Like AsyncOperation.execute, it is a two-pass state machine over its own frame, and
 * case 1 hands back the work's Unit result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AsyncPreferencesBackend {
    public final KeyValueStore store;

    public AsyncPreferencesBackend(Context context) {
        this.store = SharedPreferencesStoreKt.getSharedPreferencesDataStore(context);
    }

    public final Object clear(List<String> allowList, Object options, Continuation completion) {
        ClearContinuation frame;
        // A frame of this class with the sign bit of label set is reused with that bit cleared.
        if (completion instanceof ClearContinuation && (((ClearContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ClearContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ClearContinuation(this, completion);
        }
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.label = 1;
                // COROUTINE_SUSPENDED while the store works; the frame resumes with its value
                return new AsyncOperation(() -> {
                    SharedPreferences.Editor editor = store.preferences.edit();
                    store.allowedEntries(allowList).keySet().forEach(editor::remove);
                    // commit writes synchronously, and here that happens on the IO thread.
                    editor.commit();
                    return Unit.INSTANCE;
                }).execute(frame);
            case 1:
                ResultKt.throwOnFailure(value);
                return value;
        }
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
}

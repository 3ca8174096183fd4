/* Stand-in for the Flutter shared_preferences plugin's registrar: reads the preference store for the Dart side. */
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import java.util.List;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import unnamed.AsyncOperation;
import unnamed.GetAllContinuation;
import unnamed.KeyValueStore;
import unnamed.SharedPreferencesStoreKt;
import unnamed.ValueCodec;

public final class SharedPreferencesAsyncApiRegistrar {
    public final KeyValueStore store;
    public final ValueCodec codec = new ValueCodec();

    public SharedPreferencesAsyncApiRegistrar(Context context) {
        this.store = SharedPreferencesStoreKt.getSharedPreferencesDataStore(context);
    }

    public final Object getAll(List<String> allowList, Object options, Continuation completion) {
        GetAllContinuation frame;
        if (completion instanceof GetAllContinuation && (((GetAllContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (GetAllContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new GetAllContinuation(this, completion);
        }
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.label = 1;
                return new AsyncOperation(() -> {
                    Map<String, Object> entries = store.allowedEntries(allowList);
                    entries.replaceAll((key, stored) -> SharedPreferencesStoreKt.decodeValue(stored, codec));
                    return entries;
                }).execute(frame);
            case 1:
                ResultKt.throwOnFailure(value);
                return value;
        }
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
}

/*
 * Tests a store backed by shared preferences and the suspend functions around it, running each
 * call under runBlocking and noting whether it suspended. The store is one instance per process,
 * so the @Before method clears its preferences before every test to keep tests apart.
 * isAllowedEntry decides which entries are visible: with no allow-list, booleans, longs, strings
 * and doubles pass but ints and floats do not, and an allow-list admits any value for its listed
 * keys. The clear and read tests rest on that filter.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;
import java.io.File;
import java.util.*;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One flag per run() call, in call order, compared at the end of a test.
     */
    private final List<Boolean> suspended = new ArrayList<>();
    private KeyValueStore store;

    @Before
    public void emptyStore() {
        store = SharedPreferencesStoreKt.getSharedPreferencesDataStore(app);
        // commit() writes synchronously, so the test starts from an empty store.
        store.preferences.edit().clear().commit();
    }

    /* Runs a suspend call under runBlocking, noting whether it suspended before its answer came. */
    private Object run(Function2<CoroutineScope, Continuation, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            // Invoking the call with runBlocking's own continuation lets it return
            // COROUTINE_SUSPENDED, after which runBlocking waits for the resume and yields that
            // value.
            Object answer = call.invoke(scope, cont);
            suspended.add(answer == IntrinsicsKt.getCOROUTINE_SUSPENDED());
            return answer;
        });
    }

    @Test
    public void oneStorePerProcessAndItsAllowedEntries() {
        assertSame(store, SharedPreferencesStoreKt.getSharedPreferencesDataStore(app));
        for (Object value : new Object[] {true, 1L, "s", 1.5, 1, 1.5f}) {
            assertEquals(!(value instanceof Integer || value instanceof Float), SharedPreferencesStoreKt.isAllowedEntry("k", value, null));
        }
        assertTrue(SharedPreferencesStoreKt.isAllowedEntry("a", 1, Set.of("a")));
        assertFalse(SharedPreferencesStoreKt.isAllowedEntry("b", true, Set.of("a")));
    }

    @Test
    public void clearRemovesAllowedEntriesAndResumesThroughItsFrames() throws Exception {
        store.preferences.edit().putString("a", "x").putLong("b", 2L).putInt("c", 3).commit();
        AsyncPreferencesBackend backend = new AsyncPreferencesBackend(app);
        // An allow-list of [a] removes only a; a null list removes only allowed entries, so the
        // long b goes and the int c stays.
        assertSame(Unit.INSTANCE, run((s, c) -> backend.clear(List.of("a"), null, c)));
        assertEquals(Map.of("b", 2L, "c", 3), store.preferences.getAll());
        run((s, c) -> backend.clear(null, null, c));
        assertEquals(Map.of("c", 3), store.preferences.getAll());
        assertEquals(List.of(true, true), suspended);
    }

    @Test
    public void getAllReturnsAllowedEntriesThroughItsFrame() throws Exception {
        store.preferences.edit().putString("a", "x").putBoolean("b", true).putInt("c", 3).commit();
        SharedPreferencesAsyncApiRegistrar registrar = new SharedPreferencesAsyncApiRegistrar(app);
        // Without an allow-list the int c is hidden; listing c and the absent d returns just c.
        assertEquals(Map.of("a", "x", "b", true), run((s, c) -> registrar.getAll(null, null, c)));
        assertEquals(Map.of("c", 3), run((s, c) -> registrar.getAll(List.of("c", "d"), null, c)));
        assertEquals(List.of(true, true), suspended);
    }

    @Test
    public void fetchWritesTheUrlsFlagOnEachInvoke() throws Exception {
        String url = "https://example.org/a", key = PreferenceKeysKt.flagKey(url);
        ContextHolder owner = new ContextHolder();
        FetchSuspendLambda fetch = new FetchSuspendLambda(url, owner, true, null);
        // Invoking before the owner has a context fails on its unset lateinit property.
        assertThrows(UninitializedPropertyAccessException.class, () -> run(fetch::invoke));
        owner.setContext(app);
        store.preferences.edit().putString("other", "y").commit();
        // Each invoke stores the URL's flag as true and returns the visible entries, so other keys
        // appear beside it.
        assertEquals(Map.of("other", "y", key, true), run(fetch::invoke));
        store.preferences.edit().clear().commit();
        assertEquals(Map.of(key, true), run(fetch::invoke));
        assertTrue(store.preferences.getBoolean(key, false));
    }

    @Test
    public void fetchAwaitsTheManagersOperationOverItsFiles() throws Exception {
        assertTrue(new File(app.getFilesDir(), "here.txt").createNewFile());
        SyncManager manager = new SyncManager(app.getFilesDir());
        LinkedHashSet<String> files = new LinkedHashSet<>(List.of("gone.txt", "here.txt"));
        // With the third argument true only the existing here.txt comes back; with false both
        // names return in the set's insertion order.
        assertEquals(List.of("here.txt"), run(new FetchSuspendLambda(manager, null, true, files)::invoke));
        assertEquals(List.of("gone.txt", "here.txt"), run(new FetchSuspendLambda(manager, null, false, files)::invoke));
    }
}

/*
 * Opens the named private SharedPreferences as a KeyValueStore on the first getValue and returns
 * that same store afterwards. Synchronization keeps concurrent first calls from building two
 * stores.
 */
package unnamed;

import android.content.Context;

public final class DataStoreDelegate {
    private final String name;
    private KeyValueStore store;

    public DataStoreDelegate(String name) {
        this.name = name;
    }

    public final synchronized KeyValueStore getValue(Context context, PropertyDescriptor property) {
        if (store == null) {
            store = new KeyValueStore(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
        }
        return store;
    }
}

/*
 * Wraps one SharedPreferences and filters its entries. AsyncPreferencesBackend.clear removes
 * exactly the keys that allowedEntries returns.
 */
package unnamed;

import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/* The FlutterSharedPreferences store, kept in Android SharedPreferences of that name. */
public final class KeyValueStore {
    public final SharedPreferences preferences;

    public KeyValueStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final Map<String, Object> allowedEntries(List<String> allowList) {
        // A null allow list reaches isAllowedEntry as null, not as an empty set. Otherwise the
        // HashSet drops duplicates and gives fast lookups.
        Set<String> allowed = allowList == null ? null : new HashSet<>(allowList);
        Map<String, Object> entries = new LinkedHashMap<>();
        // Entries keep the order in which getAll iterates them, and the LinkedHashMap preserves
        // that order.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (SharedPreferencesStoreKt.isAllowedEntry(entry.getKey(), entry.getValue(), allowed)) {
                entries.put(entry.getKey(), entry.getValue());
            }
        }
        return entries;
    }
}

/*
 * Rewrites a KeyValueStore's shared preferences wholesale on the IO dispatcher: it copies every
 * entry into a mutable map, lets the block change it, clears the stored entries, puts back each
 * remaining one by its type and commits synchronously.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The store's edit: applies [block] to the entries off the main thread, saves and returns them. */
object StoreEditor {
    suspend fun edit(store: KeyValueStore, block: suspend (MutableMap<String, Any?>) -> Unit): Map<String, Any?> =
        withContext(Dispatchers.IO) {
            val entries = store.preferences.all.toMutableMap()
            block(entries)
            // Clearing first means any key the block removed is deleted from the store.
            val editor = store.preferences.edit().clear()
            // A null value or a type with no preference form, a Double say, throws before commit,
            // so nothing is written; set elements are cast to String.
            for ((key, value) in entries) when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Long -> editor.putLong(key, value)
                is Int -> editor.putInt(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
                is Set<*> -> editor.putStringSet(key, value.mapTo(HashSet()) { it as String })
                else -> throw IllegalArgumentException("no stored form for $key")
            }
            editor.commit()
            entries
        }
}

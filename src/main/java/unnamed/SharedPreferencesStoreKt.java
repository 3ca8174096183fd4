/*
 * Helpers for the preferences DataStore named FlutterSharedPreferences: a per-Context accessor
 * obtained through a property delegate, a filter that decides which entries to expose, and a
 * decoder for stored values.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public abstract class SharedPreferencesStoreKt {
    public static final PropertyDescriptor[] dataStoreDelegates = {new ContextPropertyReference(ReferenceReceivers.NONE, SharedPreferencesStoreKt.class, "sharedPreferencesDataStore", "getSharedPreferencesDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final DataStoreDelegate preferencesDelegate = DataStoreDelegates.create("FlutterSharedPreferences", null, null, 14);

    public static final KeyValueStore getSharedPreferencesDataStore(Context context) {
        context.getClass();
        return preferencesDelegate.getValue(context, dataStoreDelegates[0]);
    }

    public static final boolean isAllowedEntry(String key, Object value, Set allowedKeys) {
        key.getClass();
        if (allowedKeys == null) {
            // Without an allow-list, only Boolean, Long, String and Double values pass, whatever
            // the key; with one, only the key is checked and the value's type is ignored.
            return (value instanceof Boolean) || (value instanceof Long) || (value instanceof String) || (value instanceof Double);
        }
        return allowedKeys.contains(key);
    }

    public static final Object decodeValue(Object value, ValueCodec codec) {
        codec.getClass();
        // Non-string values come back unchanged. For a string, prefix checks decide whether to
        // return it as is, decode the text after its first 40 characters with codec, or parse that
        // text as a double.
        if (!(value instanceof String)) {
            return value;
        }
        String str = (String) value;
        if (StringChecks.startsWith(str, "", false)) {
            if (StringChecks.startsWith(str, "", false)) {
                return value;
            }
            return codec.decode(str.substring(40));
        }
        if (StringChecks.startsWith(str, "", false)) {
            return Double.parseDouble(str.substring(40));
        }
        return value;
    }
}

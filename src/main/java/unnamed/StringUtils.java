/*
 * Kotlin string helpers: toIntOrNull gives null for non-numbers or out-of-range values, and
 * removePrefix returns text unchanged when the prefix is absent.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}

/*
 * Kotlin's startsWith from Java; e.g. ("Abc", "ab", true) is true, and with false it is false.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringChecks {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}

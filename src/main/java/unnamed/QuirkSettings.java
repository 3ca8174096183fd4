/*
 * Keeps one shared list of two camera quirk objects, reached through instance(), and looks a quirk
 * up by class.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedOutputSizeQuirk;

import java.util.List;

/** The camera quirks in force; get finds the one of a class. */
public final class QuirkSettings {
    private static final QuirkSettings INSTANCE = new QuirkSettings();
    public final List<Object> quirks = List.of(new ExcludedSupportedSizesQuirk(), new ExtraSupportedOutputSizeQuirk());

    public static QuirkSettings instance() {
        return INSTANCE;
    }

    public Object get(Class<?> type) {
        for (Object quirk : quirks) {
            // isInstance also matches subclasses; the first match in list order wins, and null
            // comes back when no quirk is of that class.
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}

/*
 * Turns a JSON array text into a List of strings, one per element in order, and reports malformed
 * text as IllegalArgumentException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/* Decodes a stored string list, kept as a JSON array. */
public final class ValueCodec {
    public final Object decode(String encoded) {
        try {
            JSONArray array = new JSONArray(encoded);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            // For example ["a","b"] gives a list of a and b, while an object such as {} or broken
            // text ends up here.
            throw new IllegalArgumentException(e);
        }
    }
}

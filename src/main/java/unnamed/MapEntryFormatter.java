/*
 * Writes map entries from an iterator into the builder as "key : value" pairs, with keys and
 * values passed through ValueFormatter.format; an empty iterator appends nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public abstract class MapEntryFormatter {
    public static final void appendEntries(StringBuilder sb, Iterator it, ValueFormatter formatter) throws IOException {
        // The first pair is written before the loop, so the separator appears only between pairs;
        // two entries give "a : 1,\n  b : 2".
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(ValueFormatter.format(entry.getKey()));
            sb.append(" : ");
            sb.append(ValueFormatter.format(entry.getValue()));
            while (it.hasNext()) {
                sb.append(",\n  ");
                Map.Entry nextEntry = (Map.Entry) it.next();
                sb.append(ValueFormatter.format(nextEntry.getKey()));
                sb.append(" : ");
                sb.append(ValueFormatter.format(nextEntry.getValue()));
            }
        }
    }
}

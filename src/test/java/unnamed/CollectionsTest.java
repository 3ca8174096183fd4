/*
 * Exercises several collection helpers under Robolectric: a sorted-set view filtered by a
 * predicate, the entry set of a frozen map, a list wrapper tied to an owner and a key, and a
 * formatter that writes map entries into a StringBuilder. Each test builds its own inputs, so the
 * EVEN predicate and the list copier are the only shared pieces. The filtered-set test checks that
 * views read through to the backing TreeSet, so changes made after a view exists show up in it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.AbstractMap.SimpleEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    /**
     * Casts each element to Integer, so the predicate throws ClassCastException if a filtered set
     * ever holds a non-integer.
     */
    private static final ElementPredicate EVEN = e -> (Integer) e % 2 == 0;

    /**
     * Copies in iteration order, so the assertions compare order as well as content.
     */
    private static List<Object> list(Collection c) {
        return new ArrayList<Object>(c);
    }

    @Test
    public void filteredSortedSetAndItsViewsShowOnlyMatchingElementsLive() {
        TreeSet<Object> numbers = new TreeSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9));
        FilteredSortedSet evens = new FilteredSortedSet(numbers, EVEN);
        assertEquals(Arrays.asList(2, 4, 6, 8), list(evens));
        assertEquals(4, evens.size());
        assertEquals(2, evens.first());
        assertEquals(8, evens.last());
        assertSame(numbers.comparator(), evens.comparator());
        // Bounds follow SortedSet rules: headSet(6) excludes 6, subSet(3, 8) includes 3 and
        // excludes 8, and tailSet(5) includes 5. Each view keeps only the even members of its
        // range.
        SortedSet head = evens.headSet(6), sub = evens.subSet(3, 8), tail = evens.tailSet(5);
        assertEquals(Arrays.asList(2, 4), list(head));
        assertEquals(Arrays.asList(4, 6), list(sub));
        assertEquals(Arrays.asList(6, 8), list(tail));
        // Changing the backing set after the views exist shows they are live: adding 0 and 10 and
        // removing 4 gives head [0, 2], sub [6] and tail [6, 8, 10].
        numbers.addAll(Arrays.asList(0, 10));
        numbers.remove(4);
        assertEquals(Arrays.asList(0, 2), list(head));
        assertEquals(Arrays.asList(6), list(sub));
        assertEquals(Arrays.asList(6, 8, 10), list(tail));
        assertEquals(10, evens.last());
    }

    @Test
    public void firstWithNoMatchThrows() {
        FilteredSortedSet none = new FilteredSortedSet(new TreeSet<>(Arrays.asList(1, 3)), EVEN);
        // With odd-only contents the filtered view is empty, so first() must throw instead of
        // returning null.
        assertThrows(NoSuchElementException.class, none::first);
    }

    @Test
    public void frozenMapEntrySetHoldsItsEntries() {
        Map.Entry first = new SimpleEntry<>("a", 1);
        Set entries = new FrozenMap(first, new SimpleEntry<>("b", 2)).entrySet();
        assertTrue(entries.contains(new SimpleEntry<>("a", 1)));
        assertTrue(entries.contains(new SimpleEntry<>("b", 2)));
        // Lookup compares key and value together: a known key with another value, a non-entry
        // object, and an absent key with a null value all report false.
        assertFalse(entries.contains(new SimpleEntry<>("a", 2)));
        assertFalse(entries.contains("a"));
        assertFalse(entries.contains(new SimpleEntry<>("c", null)));
        assertEquals(Arrays.asList(first), list(entries));
        Object[] target = new Object[2];
        // copyIntoArray fills from index 0 and returns how many slots it wrote, leaving the second
        // slot null.
        assertEquals(1, ((ImmutableMapEntrySet) entries).copyIntoArray(target));
        assertArrayEquals(new Object[] {first, null}, target);
    }

    @Test
    public void wrappedRandomAccessListIsACollectionViewOfTheList() {
        List<Object> items = new ArrayList<>(Arrays.asList("x", "y"));
        // An empty anonymous owner and a null last argument are enough here; writes through the
        // view land in the wrapped list itself.
        WrappedRandomAccessList view = new WrappedRandomAccessList(new WrapperOwner() {}, "key", items, null);
        assertTrue(view instanceof RandomAccess);
        assertEquals(2, view.size());
        assertTrue(view.add("z"));
        assertEquals(Arrays.asList("x", "y", "z"), items);
        assertEquals(items, list(view));
    }

    @Test
    public void appendEntriesJoinsPairs() throws Exception {
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", null);
        StringBuilder sb = new StringBuilder();
        // Pairs are written as key " : " value, joined by a comma, newline and two-space indent,
        // and a null value prints as null.
        MapEntryFormatter.appendEntries(sb, map.entrySet().iterator(), new ValueFormatter());
        assertEquals("a : 1,\n  b : null", sb.toString());
        // An empty iterator appends nothing, so the builder keeps its earlier text.
        MapEntryFormatter.appendEntries(sb, Collections.emptyIterator(), new ValueFormatter());
        assertEquals("a : 1,\n  b : null", sb.toString());
    }
}

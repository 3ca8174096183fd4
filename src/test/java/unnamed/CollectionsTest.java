package unnamed;

import static org.junit.Assert.*;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.SortedSet;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    private static final ElementPredicate EVEN = e -> (Integer) e % 2 == 0;

    private static TreeSet<Object> oneToNine() {
        return new TreeSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9));
    }

    @Test
    public void filteredSortedSetShowsOnlyMatchingElements() {
        TreeSet<Object> numbers = oneToNine();
        FilteredSortedSet evens = new FilteredSortedSet(numbers, EVEN);
        assertEquals(Arrays.asList(2, 4, 6, 8), new ArrayList<Object>(evens));
        assertEquals(4, evens.size());
        assertEquals(2, evens.first());
        assertEquals(8, evens.last());
        assertSame(numbers.comparator(), evens.comparator());
    }

    @Test
    public void filteredSortedViewsStayFilteredAndLive() {
        TreeSet<Object> numbers = oneToNine();
        FilteredSortedSet evens = new FilteredSortedSet(numbers, EVEN);
        SortedSet head = evens.headSet(6);
        SortedSet sub = evens.subSet(3, 8);
        SortedSet tail = evens.tailSet(5);
        assertEquals(Arrays.asList(2, 4), new ArrayList<Object>(head));
        assertEquals(Arrays.asList(4, 6), new ArrayList<Object>(sub));
        assertEquals(Arrays.asList(6, 8), new ArrayList<Object>(tail));
        numbers.addAll(Arrays.asList(0, 10));
        numbers.remove(4);
        assertEquals(Arrays.asList(0, 2), new ArrayList<Object>(head));
        assertEquals(Arrays.asList(6), new ArrayList<Object>(sub));
        assertEquals(Arrays.asList(6, 8, 10), new ArrayList<Object>(tail));
        assertEquals(10, evens.last());
        assertEquals(6, evens.size());
    }

    @Test
    public void firstWithNoMatchThrows() {
        FilteredSortedSet none = new FilteredSortedSet(new TreeSet<>(Arrays.asList(1, 3)), EVEN);
        assertThrows(NoSuchElementException.class, none::first);
    }

    @Test
    public void frozenMapEntrySetContainsMappedEntries() {
        FrozenMap map = new FrozenMap(new SimpleEntry<>("a", 1), new SimpleEntry<>("b", 2));
        assertTrue(map.entrySet() instanceof ImmutableMapEntrySet);
        assertTrue(map.entrySet().contains(new SimpleEntry<>("a", 1)));
        assertTrue(map.entrySet().contains(new SimpleEntry<>("b", 2)));
        assertFalse(map.entrySet().contains(new SimpleEntry<>("a", 2)));
        assertFalse(map.entrySet().contains("a"));
        assertFalse(map.entrySet().contains(new SimpleEntry<>("c", null)));
    }

    @Test
    public void entrySetIteratesAndCopiesItsCountOfEntries() {
        Map.Entry first = new SimpleEntry<>("a", 1);
        ImmutableMapEntrySet entries = (ImmutableMapEntrySet) new FrozenMap(first, new SimpleEntry<>("b", 2)).entrySet();
        Iterator it = entries.iterator();
        assertSame(first, it.next());
        assertFalse(it.hasNext());
        Object[] target = new Object[2];
        assertEquals(1, entries.copyIntoArray(target));
        assertArrayEquals(new Object[] {first, null}, target);
    }

    @Test
    public void wrappedRandomAccessListIsACollectionViewOfTheList() {
        List<Object> list = new ArrayList<>(Arrays.asList("x", "y"));
        WrappedRandomAccessList view = new WrappedRandomAccessList(new WrapperOwner() {}, "key", list, null);
        assertTrue(view instanceof RandomAccess);
        assertEquals(2, view.size());
        assertTrue(view.add("z"));
        assertEquals(Arrays.asList("x", "y", "z"), list);
        assertEquals(list, new ArrayList<Object>(view));
    }

    @Test
    public void appendEntriesJoinsPairs() throws Exception {
        StringBuilder sb = new StringBuilder();
        Map<Object, Object> map = new java.util.LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", null);
        MapEntryFormatter.appendEntries(sb, map.entrySet().iterator(), new ValueFormatter());
        assertEquals("a : 1,\n  b : null", sb.toString());
        StringBuilder empty = new StringBuilder();
        MapEntryFormatter.appendEntries(empty, new ArrayList<>().iterator(), new ValueFormatter());
        assertEquals("", empty.toString());
    }
}

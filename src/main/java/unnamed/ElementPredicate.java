/*
 * Tests one untyped element; FilteredSet keeps the elements it accepts.
 */
package unnamed;

public interface ElementPredicate {
    boolean apply(Object element);
}

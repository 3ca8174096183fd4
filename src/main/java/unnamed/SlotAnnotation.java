/*
 * An annotation type with no members; with no retention annotation it keeps the default class-file
 * retention.
 */
package unnamed;

public @interface SlotAnnotation {
}

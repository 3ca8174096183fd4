/*
 * An annotation type with no members, kept at the default class-file retention.
 */
package unnamed;

public @interface TagAnnotation {
}

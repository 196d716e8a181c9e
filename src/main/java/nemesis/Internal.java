/*
 * Marker annotation with no members, kept in class files only under default retention.
 */
package nemesis;

public @interface Internal {
}

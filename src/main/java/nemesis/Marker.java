package nemesis;

/**
 * Marker annotation with no members.
 */
public @interface Marker {}

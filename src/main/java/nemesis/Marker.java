package nemesis;

/**
 * Marker interface with no members.
 */
public interface Marker {}

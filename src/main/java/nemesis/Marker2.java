package nemesis;

/**
 * Empty marker interface declaring no methods or constants.
 */
public interface Marker2 {}

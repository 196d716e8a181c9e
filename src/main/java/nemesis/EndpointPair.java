/*
 * Immutable pair of endpoints with an int of flags; same records whether both arguments are the
 * identical object.
 */
package nemesis;

public final class EndpointPair {
    public final Endpoint first, second;
    public final int flags;
    public final boolean same;

    public EndpointPair(Endpoint a1, Endpoint a2, int f) {
        first = a1; second = a2; flags = f; same = a1 == a2;
    }
}

package nemesis;

/** What a Resolver is asked to resolve; no member is called on it. */
public interface ResolveRequest {
}

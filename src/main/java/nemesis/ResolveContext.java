package nemesis;

/** The context a Resolver resolves a request in; no member is called on it. */
public interface ResolveContext {
}

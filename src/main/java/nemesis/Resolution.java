package nemesis;

/** What a Resolver answers; no member is called on it. */
public interface Resolution {
}

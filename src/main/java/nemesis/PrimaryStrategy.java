package nemesis;

/** The strategy used when the runtime flag is on. */
public final class PrimaryStrategy {
}

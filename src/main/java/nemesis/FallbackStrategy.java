package nemesis;

/** The strategy used when the runtime flag is off. */
public final class FallbackStrategy {
}

package nemesis;

/** The group of the measurement network flags, whose values NetworkFlagValues reads. */
public final class NetworkFlags {
}

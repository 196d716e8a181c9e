package nemesis;

/** Hands out the measurement network flags' group. */
public final class NetworkFlagsProvider {
    public static final NetworkFlagsProvider INSTANCE = new NetworkFlagsProvider();
    public final LazyHolder delegate = new LazyHolder(new NetworkFlags());
}

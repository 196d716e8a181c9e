package nemesis;

/** Hands out the measurement audience flags' group. */
public final class AudienceFlagsProvider {
    public static final AudienceFlagsProvider INSTANCE = new AudienceFlagsProvider();
    public final LazyHolder delegate = new LazyHolder(new AudienceFlags());
}

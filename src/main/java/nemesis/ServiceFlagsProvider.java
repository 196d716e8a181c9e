package nemesis;

/** Hands out the measurement service flags' group. */
public final class ServiceFlagsProvider {
    public static final ServiceFlagsProvider INSTANCE = new ServiceFlagsProvider();
    public final LazyHolder delegate = new LazyHolder(new ServiceFlags());
}

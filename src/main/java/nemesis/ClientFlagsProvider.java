package nemesis;

/** Hands out the measurement client flags' group. */
public final class ClientFlagsProvider {
    public static final ClientFlagsProvider INSTANCE = new ClientFlagsProvider();
    public final LazyHolder delegate = new LazyHolder(new ClientFlags());
}

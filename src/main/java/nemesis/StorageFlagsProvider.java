package nemesis;

/** Hands out the measurement storage flags' group. */
public final class StorageFlagsProvider {
    public static final StorageFlagsProvider INSTANCE = new StorageFlagsProvider();
    public final LazyHolder delegate = new LazyHolder(new StorageFlags());
}

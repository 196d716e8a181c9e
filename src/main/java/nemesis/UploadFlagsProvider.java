package nemesis;

/** Hands out the measurement upload flags' group. */
public final class UploadFlagsProvider {
    public static final UploadFlagsProvider INSTANCE = new UploadFlagsProvider();
    public final LazyHolder delegate = new LazyHolder(new UploadFlags());
}

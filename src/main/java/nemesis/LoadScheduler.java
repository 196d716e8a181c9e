package nemesis;

/** The loader's shared retry decisions. */
public final class LoadScheduler {
    public static final RetryAction DONT_RETRY = new RetryAction(2, false, -9223372036854775807L);

    private LoadScheduler() {
    }
}

package nemesis;

/** Argument checks, and the mapper that hands its value back unchanged. */
public final class Preconditions3 {
    public static final ValueMapper DEFAULT_MAPPER = value -> value;
    // Where sources run unless told otherwise: background threads.
    public static final SchedulerHandle defaultScheduler = new SchedulerHandle(java.util.concurrent.Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "SchedulerHandle");
        thread.setDaemon(true);
        return thread;
    }));

    private Preconditions3() {
    }

    public static Object checkNotNull(Object value, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value, message);
    }
}

package nemesis;

/** The measurement service's trigger settings, read once before the receiver checks its flags. */
public final class TriggerHelper {
    public static boolean initialized;

    private TriggerHelper() {
    }

    public static void initTriggers() {
        initialized = true;
    }
}

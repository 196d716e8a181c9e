package nemesis;

/** The measurement service's trigger settings, read once before the receiver checks its flags. */
public final class TriggerHelper {
    private TriggerHelper() {
    }

    public static void initTriggers() {
    }
}

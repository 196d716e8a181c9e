package nemesis;

/** What the system properties helpers read once: the number of processors. */
public final class SystemPropsHolder {
    public static final int value = Runtime.getRuntime().availableProcessors();

    private SystemPropsHolder() {
    }
}

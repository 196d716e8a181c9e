package nemesis;

/** Switches read once at start. */
public final class RuntimeFlags {
    public static final RuntimeFlags INSTANCE = new RuntimeFlags();
    public boolean enabled;
}

package nemesis;

/** The duration helpers' configuration level, read to make sure they are initialized. */
public final class DurationConfig {
    public static final int level = 0;

    private DurationConfig() {
    }
}

package nemesis;

/** The duration helpers' state, read to make sure they are initialized. */
public final class DurationSupport {
    public static final int state = 0;

    private DurationSupport() {
    }
}

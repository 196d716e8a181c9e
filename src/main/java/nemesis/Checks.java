package nemesis;

/** The checks that come with a stream message. */
public final class Checks {

    public static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}

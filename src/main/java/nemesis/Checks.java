package nemesis;

/** The checks that come with a stream message. */
public final class Checks {
}

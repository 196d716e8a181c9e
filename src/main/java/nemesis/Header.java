package nemesis;

/** The header of a stream message. */
public final class Header {
}

package nemesis;

/** The group of the measurement client flags, whose values ClientFlagValues reads. */
public final class ClientFlags {
}

package nemesis;

/** The group of the measurement service flags, whose values ServiceFlagValues reads. */
public final class ServiceFlags {
}

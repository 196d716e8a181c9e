package nemesis;

/** The group of the measurement audience flags, whose values AudienceFlagValues reads. */
public final class AudienceFlags {
}

package nemesis;

/** The group of the measurement upload flags, whose values UploadFlagValues reads. */
public final class UploadFlags {
}

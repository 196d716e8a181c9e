package nemesis;

/** The measurement upload flags, each off unless set. */
public final class UploadFlagValues {
    public static final FlagValue ENABLED = new FlagValue("measurement.upload.enabled", false);

    private UploadFlagValues() {
    }
}

package nemesis;

/** The crash reporter that the app talks to. */
public final class CrashReporter {
    public final CrashCore core;

    public CrashReporter(CrashCore core) {
        this.core = core;
    }
}

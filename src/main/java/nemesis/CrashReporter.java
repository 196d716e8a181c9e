package nemesis;

/** The crash reporter that the app talks to. */
public final class CrashReporter {
    public final CrashCore core;

    // The workers its work runs on, and the controller that writes its logs.
    public final CrashWorkers workers = new CrashWorkers();
    public final CrashController controller = new CrashController();

    public CrashReporter(CrashCore core) {
        this.core = core;
    }
}

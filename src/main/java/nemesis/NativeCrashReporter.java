package nemesis;

/**
 * The crash reporter's native component: its controller, and whether the handler goes in while a
 * session is prepared (not in Unity apps, whose engine installs its own).
 */
public final class NativeCrashReporter {
    public final NativeCrashController controller;
    public final boolean installHandlerDuringPrepSession;

    public NativeCrashReporter(NativeCrashController controller, boolean installHandlerDuringPrepSession) {
        this.controller = controller;
        this.installHandlerDuringPrepSession = installHandlerDuringPrepSession;
    }
}

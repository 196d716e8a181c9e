package nemesis;

/** The crash reporter's core: its user settings. */
public final class CrashCore {
    public final ClientSettings settings;

    public CrashCore(ClientSettings settings) {
        this.settings = settings;
    }
}

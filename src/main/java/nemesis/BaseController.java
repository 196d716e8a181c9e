package nemesis;

/** A part of the measurement scope: used only once initialized (by initialize, unless it inits itself). */
public abstract class BaseController {
    public final HostComponent host;
    public boolean initialized;

    public BaseController(HostComponent host) {
        this.host = host;
    }

    public abstract boolean usesCustomInit();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!usesCustomInit()) {
            initialized = true;
        }
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}

package nemesis;

/** The measurement service's scope: the components that its receiver reaches (logger, settings, executor). */
public final class HostComponent {
    public AnalyticsLogger errorLogger;
    public FeatureFlags config;
    public TaskExecutor executor;
    public SessionPrefs prefs;
    public Clocks clock = Clocks.SYSTEM;
    public boolean suspended;
    // Hands results back to the apps that asked for them.
    public ResultDispatcher dispatcher = new ResultDispatcher();

    // The app's identity (its Google app id) and the client of the measurement service.
    public AppIdentity identity = new AppIdentity();
    public ServiceClient serviceClient;

    public AppIdentity identity() {
        return identity;
    }

    public ServiceClient service() {
        ensureInitialized(serviceClient);
        return serviceClient;
    }

    /** While suspended, the scope records nothing. */
    public boolean isSuspended() {
        return suspended;
    }

    public static void ensureNotNull(Object component) {
        if (component == null) {
            throw new NullPointerException("null reference");
        }
    }

    /** A component is used only once the scope has created it. */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}

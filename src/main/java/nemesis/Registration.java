package nemesis;

/** A session acquired ahead of use for a format, released once the format is no longer needed. */
public final class Registration {
    public final Dispatcher dispatcher;
    public final Object config;
    public boolean released;
    public Object session;

    public Registration(Dispatcher dispatcher, Object config) {
        this.dispatcher = dispatcher;
        this.config = config;
    }

    /** What the session is told about when it is let go of. */
    public Object key;
}

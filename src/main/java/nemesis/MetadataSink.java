package nemesis;

/**
 * One name for three holders: a music track's like request (the panel, the track, its like icon and the
 * state before the request), the network monitor's registration (its connectivity-manager supplier and
 * callback), and the text of an object with no fields shown (its class name and "{}").
 */
public final class MetadataSink {
    public final String className;
    public Object owner;
    public Object item;
    public Object view;
    public boolean enabled;
    public Object connectivityManager;
    public Object networkCallback;

    public MetadataSink(String className) {
        this.className = className;
    }

    public MetadataSink(Object connectivityManager, Object networkCallback) {
        this.className = MetadataSink.class.getSimpleName();
        this.connectivityManager = connectivityManager;
        this.networkCallback = networkCallback;
    }

    @Override
    public String toString() {
        return className + "{}";
    }
}

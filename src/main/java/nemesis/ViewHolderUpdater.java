package nemesis;

/** Carries the home screen to the work that updates it from another thread. */
public final class ViewHolderUpdater {
    public final Object home;

    public ViewHolderUpdater(Object home) {
        this.home = home;
    }

    /** A download's updater: the entry's key, the version it installs and the downloaded file's path. */
    public Object label;
    public int kind;
    public Object target;

    /** The connection's type as AppReceiver (kind 3) maps it. */
    public int networkType;

    public static void setNetworkType(ViewHolderUpdater updater, int type) {
        synchronized (updater) {
            updater.networkType = type;
        }
    }

    /** The network type as it is now. */
    public synchronized int snapshot() {
        return networkType;
    }
}

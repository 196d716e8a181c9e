package nemesis;

/** Work sent to the measurement service (kind 12: the current screen); with no service behind it, it is only logged. */
public final class ServiceTask implements Runnable {
    public final int kind;
    public final ServiceClient client;
    public final Object argument;
    public final boolean flag;

    public ServiceTask(int kind, ServiceClient client, Object argument, boolean flag) {
        this.kind = kind;
        this.client = client;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void run() {
        HostComponent host = client.host;
        if (host.isSuspended() || host.errorLogger == null) {
            return;
        }
        host.errorLogger.verbose.log("Measurement service task", kind);
    }
}

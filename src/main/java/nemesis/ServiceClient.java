package nemesis;

import java.util.ArrayList;

/** The client of the measurement service: work for the service runs on the host's worker once connected. */
public final class ServiceClient {
    public final HostComponent host;
    public final ArrayList<Runnable> pending = new ArrayList<>();
    public boolean connected;

    public ServiceClient(HostComponent host) {
        this.host = host;
    }

    public void checkOnWorker() {
        host.executor.checkOnThread();
    }

    /** Connects, running the work that waited for the connection. */
    public void checkConnected() {
        if (connected) {
            return;
        }
        connected = true;
        ArrayList<Runnable> work = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : work) {
            host.executor.enqueue(task);
        }
    }

    public void enqueue(Runnable task) {
        if (connected) {
            host.executor.enqueue(task);
        } else {
            pending.add(task);
        }
    }
}

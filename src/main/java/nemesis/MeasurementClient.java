package nemesis;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's client of the measurement service: its event listeners and the worker that talks to the service. */
public final class MeasurementClient {
    public final String tag;
    public final ArrayList listeners = new ArrayList();
    public Service service;
    private final Executor worker = Executors.newSingleThreadExecutor();

    public MeasurementClient(String tag) {
        this.tag = tag;
    }

    public void runOnWorker(Runnable task) {
        worker.execute(task);
    }

    /** The measurement service, once bound. */
    public interface Service {
        void registerOnMeasurementEventListener(MeasurementEventListener listener) throws RemoteException;
    }
}

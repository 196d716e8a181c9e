package nemesis;

import android.os.RemoteException;
import android.util.Log;

/** Registers an event listener with the measurement service, on the client's worker (kind 3). */
public final class RegisterTask implements Runnable {
    public final MeasurementClient client;
    public final ListenerWrapper wrapper;
    public final int kind;

    public RegisterTask(MeasurementClient client, ListenerWrapper wrapper, int kind) {
        this.client = client;
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MeasurementClient.Service service = client.service;
        if (service == null) {
            return;
        }
        try {
            service.registerOnMeasurementEventListener(wrapper);
        } catch (RemoteException | RuntimeException e) {
            Log.w(client.tag, "Failed to register event listener.", e);
        }
    }
}

package nemesis;

import android.os.Bundle;

/** Hands the measurement service's events to an app listener. */
public final class ListenerWrapper implements MeasurementEventListener {
    public final MeasurementEventListener listener;

    public ListenerWrapper(MeasurementEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        listener.onEvent(origin, name, params, timestampMillis);
    }
}

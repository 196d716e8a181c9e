package nemesis;

import android.os.Bundle;

/** Told each analytics event the measurement service logs. */
public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}

package nemesis;

import android.os.Bundle;

/** Records an analytics event (DeferredCall runs one later). */
public interface EventRecorder {
    void record(String origin, String name, long timestamp, Bundle params, boolean enabled, boolean forced, boolean scheduled);
}

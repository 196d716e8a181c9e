package nemesis;

import android.os.Bundle;

/** Told each measurement event, with its time, parameters, referrer and origin. */
public interface EventCallback {
    void onEvent(long timestamp, Bundle params, String referrerName, String origin);
}

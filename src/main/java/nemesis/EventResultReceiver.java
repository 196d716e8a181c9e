package nemesis;

import android.os.Bundle;

/** Receives the result code and data that a service sends back. */
public interface EventResultReceiver {
    void onReceiveResult(int code, Bundle data);
}

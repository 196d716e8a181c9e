package nemesis;

import android.os.Bundle;

/** Receives an analytics event's parameters. */
public interface EventReceiver {
    void onEvent(Bundle bundle);
}

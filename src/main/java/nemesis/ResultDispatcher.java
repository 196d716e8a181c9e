package nemesis;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/** Hands a result bundle back to the app's receiver; a receiver that has gone away is logged. */
public final class ResultDispatcher {

    public void deliver(BundleReceiver receiver, Bundle bundle) {
        try {
            receiver.send(bundle);
        } catch (RemoteException e) {
            Log.w("FA", "Error returning bundle value to wrapper", e);
        }
    }
}

package nemesis;

import android.os.Bundle;
import android.os.RemoteException;

/** A measurement event listener in another process, reached over binder. */
public interface RemoteEventListener {
    void onEvent(long timestamp, Bundle params, String referrerName, String origin) throws RemoteException;
}

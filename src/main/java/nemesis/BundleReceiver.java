package nemesis;

import android.os.Bundle;
import android.os.RemoteException;

/** The app's side that receives a result bundle from the measurement service. */
public interface BundleReceiver {
    void send(Bundle bundle) throws RemoteException;
}

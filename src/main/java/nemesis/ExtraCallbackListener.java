/*
 * Binder interface with a single callback that receives a string and a Bundle and may throw
 * RemoteException.
 */
package nemesis;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ExtraCallbackListener extends IInterface {
    void onExtraCallback(String s, Bundle args) throws RemoteException;
}

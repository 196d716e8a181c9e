package nemesis;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/** Tells the shared receiver's listeners, on the main thread, when the default network comes or goes. */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final SharedConnectivityReceiver receiver;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkStateCallback(SharedConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onAvailable(Network network) {
        mainHandler.post(() -> receiver.notifyChange(true));
    }

    @Override
    public void onLost(Network network) {
        mainHandler.post(() -> receiver.notifyChange(false));
    }
}

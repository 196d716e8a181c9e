/*
 * Glide connectivity monitor that joins a shared receiver while it is started. onStart adds the
 * listener to the receiver's set and calls register. onStop removes the listener and, once the set
 * is empty, unregisters the network callback and clears isRegistered. Both steps lock the receiver
 * so the set and the flag change together. isNetworkConnected reads the active network directly
 * from ConnectivityManager.
 */
package nemesis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener;

import java.util.HashSet;

public final class NetworkStateMonitor implements ConnectivityMonitor {
    public final ConnectivityListener requestManager;
    public final Context context;

    public NetworkStateMonitor(Context context, ConnectivityListener requestManager) {
        // Keeps the application context rather than the caller's, and that context is what start
        // and stop pass to SharedConnectivityReceiver.get.
        this.context = context.getApplicationContext();
        this.requestManager = requestManager;
    }

    /** Whether the device has a connected network. */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStop() {
        SharedConnectivityReceiver ris = SharedConnectivityReceiver.get(context);
        ConnectivityListener rm = requestManager;

        synchronized (ris) {
            ((HashSet) ris.listeners).remove(rm);
            // Unregisters only when a callback is registered and no listener remains, so one
            // stopped monitor does not cut off the others.
            if (ris.isRegistered && ((HashSet) ris.listeners).isEmpty()) {
                MetadataSink u = ris.monitor;
                ((ConnectivityManager) ((CachedSupplier) u.connectivityManager).get()).unregisterNetworkCallback((NetworkStateCallback) u.networkCallback);
                ris.isRegistered = false;
            }
        }
    }

    @Override
    public final void onStart() {
        SharedConnectivityReceiver ris = SharedConnectivityReceiver.get(context);
        ConnectivityListener rm = requestManager;

        synchronized (ris) {
            ((HashSet) ris.listeners).add(rm);
            ris.register();
        }
    }
}

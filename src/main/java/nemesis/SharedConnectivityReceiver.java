package nemesis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The one network callback that all connectivity monitors share: registered while it has listeners
 * (monitor holds the connectivity-manager supplier and the callback).
 */
public final class SharedConnectivityReceiver {
    public static volatile SharedConnectivityReceiver instance;
    public final HashSet<ConnectivityListener> listeners = new HashSet<>();
    public final MetadataSink monitor;
    public boolean isRegistered;
    public boolean isConnected;

    private SharedConnectivityReceiver(Context context) {
        Context appContext = context.getApplicationContext();
        CachedSupplier connectivityManager = new CachedSupplier(() -> appContext.getSystemService(ConnectivityManager.class));
        this.monitor = new MetadataSink(connectivityManager, new NetworkStateCallback(this));
    }

    public static SharedConnectivityReceiver get(Context context) {
        if (instance == null) {
            synchronized (SharedConnectivityReceiver.class) {
                if (instance == null) {
                    instance = new SharedConnectivityReceiver(context);
                }
            }
        }
        return instance;
    }

    /** Registers the callback once there are listeners; a refused registration leaves it unregistered. */
    public synchronized void register() {
        if (isRegistered || listeners.isEmpty()) {
            return;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) ((CachedSupplier) monitor.connectivityManager).get();
            isConnected = manager.getActiveNetwork() != null;
            manager.registerDefaultNetworkCallback((NetworkStateCallback) monitor.networkCallback);
            isRegistered = true;
        } catch (RuntimeException e) {
            Log.w("ConnectivityMonitor", "Failed to register callback", e);
        }
    }

    /** Tells every listener when the connection state changed. */
    public void notifyChange(boolean connected) {
        ArrayList<ConnectivityListener> toNotify;
        synchronized (this) {
            if (connected == isConnected) {
                return;
            }
            isConnected = connected;
            toNotify = new ArrayList<>(listeners);
        }
        for (ConnectivityListener listener : toNotify) {
            listener.onConnectivityChanged(connected);
        }
    }
}

package nemesis;

/** Told when a connection to a Play services service failed. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnResult result);
}

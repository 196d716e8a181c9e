package nemesis;

/** Told a value as it is now (the network type, say). */
public interface ValueCallback {
    void onValue(int value);
}

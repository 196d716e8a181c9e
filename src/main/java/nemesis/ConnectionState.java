package nemesis;

/** Where the Realtime Database's connection stands. */
public enum ConnectionState {
    Disconnected,
    GettingToken,
    Connecting,
    Authenticating,
    Connected
}

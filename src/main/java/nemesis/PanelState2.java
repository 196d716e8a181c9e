package nemesis;

/** Where the chat app's screen stands: loading, shown, or failed to load (with a retry). */
public enum PanelState2 {
    LOADING,
    READY,
    FAILED
}

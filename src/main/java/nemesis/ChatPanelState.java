package nemesis;

/** Where the chat app's screen stands: loading, shown, or failed to load (with a retry). */
public enum ChatPanelState {
    LOADING,
    READY,
    FAILED
}

package nemesis;

/** Whether a session was cancelled or has completed. */
public final class SessionState {
    public boolean cancelled;
    public boolean completed;
}

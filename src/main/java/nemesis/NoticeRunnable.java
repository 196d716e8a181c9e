package nemesis;

/** Kind 0: the credential sign-in failed; the listener the hub holds gets the message (none when the user cancelled). */
public final class NoticeRunnable implements Runnable {
    public final int kind;
    public final ServiceHub hub;
    public final String message;
    public final boolean cancelled;

    public NoticeRunnable(int kind, ServiceHub hub, String message, boolean cancelled) {
        this.kind = kind;
        this.hub = hub;
        this.message = message;
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        ((GoogleAuth.Listener) hub.secondary).onSignIn(null, cancelled ? null : message);
    }
}

package nemesis;

/** Kind 14: the credential sign-in brought no ID token; the listener the hub holds is told so. */
public final class CallbackRunnable implements Runnable {
    public final ServiceHub hub;
    public final int kind;

    public CallbackRunnable(ServiceHub hub, int kind) {
        this.hub = hub;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((GoogleAuth.Listener) hub.secondary).onSignIn(null, StringDecoder.decode("", ""));
    }
}

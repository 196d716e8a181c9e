package nemesis;

/** A callback bound to the value it was made for. */
public final class CallCallback {
    public final Object value;
    private final Runnable action;

    public CallCallback(Object value, Runnable action) {
        this.value = value;
        this.action = action;
    }

    public void invoke() {
        action.run();
    }
}

package nemesis;

/** Runs its callback once the posted call comes round, unless the session was cancelled or completed first. */
public final class Controller {
    public CallCallback callback;
    public Runnable pending;
}

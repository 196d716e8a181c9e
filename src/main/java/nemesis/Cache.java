package nemesis;

/** What a crash-report step keeps at hand: the context and the crash controller. */
public final class Cache {
    public final Object context;
    public final Object controller;

    public Cache(Object context, Object controller) {
        this.context = context;
        this.controller = controller;
    }
}

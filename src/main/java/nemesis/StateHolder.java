package nemesis;

/** Holds the session that its listener's calls belong to; kind 21 holds a schema factory's info factories. */
public final class StateHolder {
    public Object session;
    public Object[] factories;
    public int kind;

    public StateHolder() {
    }

    public StateHolder(Object[] factories, int kind) {
        this.factories = factories;
        this.kind = kind;
    }
}

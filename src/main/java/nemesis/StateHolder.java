package nemesis;

/** Holds the session that its listener's calls belong to. */
public final class StateHolder {
    public Object session;
}

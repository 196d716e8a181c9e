package nemesis;

/** Which listener callback an event stands for (21: the first frame was rendered). */
public final class ListenerCall {
    public final int kind;

    public ListenerCall(int kind) {
        this.kind = kind;
    }
}

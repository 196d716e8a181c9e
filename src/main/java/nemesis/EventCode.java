package nemesis;

/** An analytics event of the player, named by its code. */
public final class EventCode {
    public final int code;

    public EventCode(int code) {
        this.code = code;
    }
}

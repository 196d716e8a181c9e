package nemesis;

public final class IndexedPayload {

    public final int index;
    public final Payload2 payload;

    public IndexedPayload(int index, Payload2 payload) {
        this.index = index;
        this.payload = payload;
    }
}

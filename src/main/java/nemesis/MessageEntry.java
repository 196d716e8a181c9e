package nemesis;

/** An in-stream event message: its scheme, value, duration, id and payload. */
public final class MessageEntry {
    public final String schemeId;
    public final String value;
    public final long durationMs;
    public final long id;
    public final byte[] messageData;

    public MessageEntry(String schemeId, String value, long durationMs, long id, byte[] messageData) {
        this.schemeId = schemeId;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }
}

package nemesis;

/** A write of the user that the server has not acknowledged yet: its id and path. */
public final class UserWriteRecord {
    public final long writeId;
    public final String path;

    public UserWriteRecord(long writeId, String path) {
        this.writeId = writeId;
        this.path = path;
    }
}

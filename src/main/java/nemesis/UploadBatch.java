package nemesis;

/** A batch of measurement events queued for upload: its row and its app. */
public final class UploadBatch {
    public final long rowId;
    public final String appId;

    public UploadBatch(long rowId, String appId, byte[] data) {
        this.rowId = rowId;
        this.appId = appId;
    }
}

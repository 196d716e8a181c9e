package nemesis;

/** A batch of measurement events queued for upload: its row, its app, its bytes and how often it failed. */
public final class UploadBatch {
    public final long rowId;
    public final String appId;
    public final byte[] data;
    public int retryCount;

    public UploadBatch(long rowId, String appId, byte[] data) {
        this.rowId = rowId;
        this.appId = appId;
        this.data = data;
    }
}

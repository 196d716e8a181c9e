/*
 * Runnable that forwards one fetch event for a download to its owner's listener, with the position
 * and timestamp captured when it was built. mode picks the callback: 0 is start, 1 is end and any
 * other value is progress, so run has no failing case for an unexpected mode.
 */
package nemesis;

public final class DispatchTask implements Runnable {
    public final int mode;
    public final int position;
    public final long timestamp;
    public final DownloadTask owner;

    public DispatchTask(DownloadTask owner, int position, long timestamp, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.listener.onFetchStart(this.owner, this.position, this.timestamp);
                break;
            case 1:
                this.owner.listener.onFetchEnd(this.owner, this.position, this.timestamp);
                break;
            default:
                this.owner.listener.onFetchProgress(this.owner, this.position, this.timestamp);
                break;
        }
    }
}

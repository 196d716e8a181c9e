package nemesis;

/**
 * Runs one step on the thread that runs it: kind 5 tells a download's listener it started, kind 6 tells
 * a check its answer was unreadable, kind 7 tells a CacheManager's check its request failed.
 */
public final class SyncTask implements Runnable {
    public final Object target;
    public final int kind;

    public SyncTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                DownloadTask task = (DownloadTask) target;
                task.listener.onStart(task);
                break;
            }
            case 6:
                ((ApiListener) target).onError(null, StringDecoder.decode("", ""));
                break;
            default:
                ((ApiListener) ((CacheManager) target).delegate).onError(null, StringDecoder.decode("", ""));
                break;
        }
    }
}

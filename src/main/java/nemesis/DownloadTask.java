package nemesis;

import java.util.concurrent.atomic.AtomicLong;

/** A download: its id, the listener told of its progress, and when it last reported progress. */
public final class DownloadTask {
    public final int id;
    public final DownloadListener listener;
    public final AtomicLong lastProgressTime = new AtomicLong();

    public DownloadTask(int id, DownloadListener listener) {
        this.id = id;
        this.listener = listener;
    }
}

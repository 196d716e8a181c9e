package nemesis;

import java.util.Map;

/** Tells a download's listener, on its thread, headers: kind 0 the trial answer (value = code), kind 1 a block's request (value = block). */
public final class HeadersTask implements Runnable {
    public final int value;
    public final int kind;
    public final Map headers;
    public final DownloadTask task;

    public HeadersTask(int value, int kind, Map headers, DownloadTask task) {
        this.value = value;
        this.kind = kind;
        this.headers = headers;
        this.task = task;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            task.listener.onResponseHeaders(task, value, headers);
        } else {
            task.listener.onBlockHeaders(task, value, headers);
        }
    }
}

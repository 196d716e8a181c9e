package nemesis;

import java.util.Map;

/** Tells a download's listener, on its thread, the answer to one block's connection. */
public final class BlockResponseTask implements Runnable {
    public final int blockIndex;
    public final int responseCode;
    public final Map headers;
    public final DownloadTask task;

    public BlockResponseTask(int blockIndex, int responseCode, Map headers, DownloadTask task) {
        this.blockIndex = blockIndex;
        this.responseCode = responseCode;
        this.headers = headers;
        this.task = task;
    }

    @Override
    public final void run() {
        task.listener.onBlockResponse(blockIndex, responseCode, headers, task);
    }
}

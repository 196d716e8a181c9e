package nemesis;

import java.util.Map;

import org.json.JSONObject;

/**
 * Hands a value to its receiver on the thread that runs it: kind 3 a download's trial request headers,
 * kind 4 its resume from a breakpoint, kind 5 a check's JSON answer.
 */
public final class PairTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final boolean flag;

    public PairTask(int kind, Object target, Object value, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                DownloadTask task = (DownloadTask) target;
                task.listener.onRequestHeaders(task, (Map) value);
                break;
            }
            case 4: {
                DownloadTask task = (DownloadTask) target;
                task.listener.onResumed(task, (ResumeInfo) value);
                break;
            }
            default:
                ((ApiListener) target).onSuccess((JSONObject) value);
                break;
        }
    }
}

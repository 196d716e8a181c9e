package nemesis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Hands the download runners' messages to the main thread: one at a time (what 1), or, while
 * {@link #batchInterval} is above 0, the waiting runners in batches every interval (what 2).
 * A task completed in the background is handed on from a pool thread.
 */
public final class MessageStation {

    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(5, 5, 15L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory2(StringDecoder.decode("", "")));

    /** Milliseconds between batches; 0 or less hands each message on at once. */
    public static volatile int batchInterval = 10;

    /** How many waiting runners one batch hands on. */
    public static volatile int batchSize = 5;

    public final LinkedBlockingQueue waiting = new LinkedBlockingQueue();
    public final Object lock = new Object();
    public final Handler handler;
    private final ArrayList<TaskRunner> batch = new ArrayList<>();

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public MessageStation() {
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    ((TaskRunner) msg.obj).runNext();
                } else if (msg.what == 2) {
                    flush();
                }
                return true;
            }
        });
    }

    /** Runs the runner's message at once when it is a task completed in the background. */
    public static boolean tryDispatch(final TaskRunner runner) {
        TaskMessage head = (TaskMessage) runner.pending.peek();
        if (head != null && head.getStatus() == 4) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    runner.runNext();
                }
            });
            return true;
        }
        return false;
    }

    /** Asks for the next batch after the interval, unless one is already asked for. */
    public final void scheduleFlush() {
        if (batchInterval > 0 && !handler.hasMessages(2)) {
            handler.sendEmptyMessageDelayed(2, batchInterval);
        }
    }

    private void flush() {
        synchronized (lock) {
            int n = batchInterval > 0 ? batchSize : Integer.MAX_VALUE;
            while (n-- > 0 && !waiting.isEmpty()) {
                batch.add((TaskRunner) waiting.poll());
            }
        }
        for (TaskRunner runner : batch) {
            runner.runNext();
        }
        batch.clear();
        if (!waiting.isEmpty()) {
            scheduleFlush();
        }
    }
}

/*
 * Drains status messages for one running task and turns them into log lines and UI-thread updates
 * on the home activity. enqueue offers a message to pending and then gets MessageStation to run
 * this runner: directly through tryDispatch, through a batched waiting queue flushed later, or by
 * posting to the station's handler. runNext then polls one message and branches on its status
 * code. A negative code ends the run: clearOnCancel reports leftover messages and drops state,
 * after which enqueue ignores new messages.
 */
package nemesis;

import android.os.Handler;
import android.util.Log;

import com.fenviza.launcher.DispatchTask;
import com.fenviza.launcher.MainHome;
import com.fenviza.launcher.ServerStatusTask;
import com.fenviza.launcher.TypedRunnable;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunner {

    /**
     * Filled by enqueue and drained one message per runNext call.
     */
    public LinkedBlockingQueue pending;
    /**
     * Set to null once a negative status has been handled; runNext and enqueue both check it
     * before doing any work.
     */
    public RunningTask state;
    public TaskHelper errorHandler;

    public final void runNext() {
        TaskMessage task = (TaskMessage) this.pending.poll();
        byte code = task.getStatus();
        RunningTask state = this.state;
        // With no running task, the message is rejected with an exception built from its code and
        // the remaining queue size.
        if (state == null) {
            int size = this.pending.size();
            int level = LogLevelConfig.LEVEL;
            throw new IllegalArgumentException(MessageText.compose("", code, "", "", size));
        }
        TaskHelper counters = state.counters;
        ViewHolderUpdater updater = state.updater;

        TaskHelper decoder = state.decoder;

        // Runs before the updater check, so a negative code clears state even when there is no
        // updater to notify.
        clearOnCancel(code);
        if (updater == null) {
            return;
        }
        MainHome activity = (MainHome) updater.home;
        String label = (String) updater.label;

        // Code 4 wraps another message, which goes back through enqueue; if unwrapping throws, the
        // decoder turns the error into a message that is enqueued instead, and both paths call
        // prepare on errorHandler first.
        if (code == 4) {
            try {
                TaskMessage result = ((WrappedMessage) task).inner;
                this.errorHandler.prepare();
                enqueue(result);
                return;
            } catch (Throwable error) {
                TaskMessage wrapped = decoder.wrapError(error);
                this.errorHandler.prepare();
                enqueue(wrapped);
                return;
            }
        }
        if (code == -3) {
            int kind = updater.kind;
            String target = (String) updater.target;
            // For code -3 the updater's kind and target go to a UI-thread task, after
            // clearOnCancel has already dropped state.
            activity.runOnUiThread(new DispatchTask(updater, label, kind, target, 0));
        } else if (code == -2) {
            task.getCount();
            task.getTotal();
        } else if (code == -1) {
            // Code -1 logs the failure with the error's message, tells the activity that the
            // labelled task failed, then posts a UI update of type 2.
            Throwable error = task.getError();
            String tag = StringDecoder.decode("", "");
            StringBuilder builder = new StringBuilder();
            TextBuilders.append("", "", builder, label);
            builder.append(StringDecoder.decode("", ""));
            builder.append(error.getMessage());
            Log.e(tag, builder.toString());
            MainHome.onTaskFailed(activity, label);
            activity.runOnUiThread(new TypedRunnable(2, updater, label));
        } else if (code == 1) {
            task.getCount();
            task.getTotal();
            String tag = StringDecoder.decode("", "");
            StringBuilder builder = new StringBuilder();
            TextBuilders.append("", "", builder, label);
            builder.append(StringDecoder.decode("", ""));
            Log.d(tag, builder.toString());
        } else if (code == 2) {
            task.isResumed();
            task.getExtra();
            long value = counters.currentValue;
            task.getTotal();
        } else if (code == 3) {
            int count = task.getCount();
            long total = counters.totalValue;
            // Clamping total to Integer.MAX_VALUE keeps max from wrapping negative. For example,
            // count 50 of max 200 gives 25.0 percent, which is logged, while 30 of 200 gives 15.0,
            // which is not; with max 0 the percent is 0, which also passes the quarter check.
            int max = total > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) total;
            float percent = max > 0 ? (count * 100.0f) / max : 0.0f;
            // Logs only at whole quarter steps.
            if (((int) percent) % 25 == 0) {
                Log.v(StringDecoder.decode("", ""), String.format(StringDecoder.decode("", ""), label, percent, count, max));
            }
            // The progress update is posted for every code 3 message, whether or not it was
            // logged.
            activity.runOnUiThread(new ServerStatusTask(updater, label, percent, count, max));
        } else if (code == 5) {
            task.getError();
            task.getRetries();
            task.getCount();
        }
    }

    public final void clearOnCancel(int code) {
        // Only negative codes end the run. Any message still queued is reported along with this
        // runner, the head message's id, the queue size and the head's status, and then state is
        // dropped.
        if (code < 0) {
            if (!this.pending.isEmpty()) {
                Object[] args = new Object[4];
                TaskMessage task = (TaskMessage) this.pending.peek();
                Integer taskId = task.id;
                LinkedBlockingQueue queue = this.pending;
                args[0] = this;
                args[1] = taskId;
                args[2] = queue.size();
                args[3] = task.getStatus();
                Preconditions2.report(this, "", args);
            }
            this.state = null;
        }
    }

    public final void enqueue(TaskMessage task) {
        RunningTask state = this.state;
        // After cancellation, messages are dropped without being queued.
        if (state == null) {
            return;
        }
        // With no updater there is no one to notify, so the message is not queued, though a
        // negative status still ends the run.
        if (state.updater == null) {
            state.getClass();
            clearOnCancel(task.getStatus());
            return;
        }
        this.pending.offer(task);
        ThreadPoolExecutor executor = MessageStation.EXECUTOR;

        MessageStation manager = MessageStationHolder.INSTANCE;
        manager.getClass();
        this.state.getClass();
        // When the station runs this runner directly, nothing else is scheduled.
        if (MessageStation.tryDispatch(this)) {
            return;
        }
        // Flushes runners that are still waiting once batching is off.
        if (MessageStation.batchInterval <= 0 && !manager.waiting.isEmpty()) {
            synchronized (manager.lock) {
                if (!manager.waiting.isEmpty()) {
                    for (TaskRunner runner : (LinkedBlockingQueue<TaskRunner>) manager.waiting) {
                        Handler handler = manager.handler;
                        handler.sendMessage(handler.obtainMessage(1, runner));
                    }
                }
                manager.waiting.clear();
            }
        }
        // With batching on, this runner waits in the station's queue, under the station lock,
        // until the flush scheduled by scheduleFlush; otherwise it is posted at once as handler
        // message 1.
        if (MessageStation.batchInterval > 0) {
            synchronized (manager.lock) {
                manager.waiting.offer(this);
            }
            manager.scheduleFlush();
        } else {
            Handler handler = manager.handler;
            handler.sendMessage(handler.obtainMessage(1, this));
        }
    }

    @Override
    public final String toString() {
        int i;
        RunningTask current = this.state;
        if (current == null) {
            i = -1;
        } else {
            current.getClass();
            i = current.getId();
        }
        String text = super.toString();
        int level = LogLevelConfig.LEVEL;
        // Puts the running task's id in front of the default object string, or -1 once state is
        // null.
        return i + "" + text;
    }
}

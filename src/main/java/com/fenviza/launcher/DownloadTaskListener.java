/*
 * Receives block download callbacks, keeps per-task speed and offset state in a SpeedModel held by
 * the session's ListenerModelHandler, and reports to MainHome on the UI thread.
 * downloadFromBeginning or downloadFromBreakpoint registers the model. fetchProgress and fetchEnd
 * look that model up and skip the event if it is missing. taskEnd calls removeOrCreate on it and
 * posts a DispatchTask. Each UI report goes through the recorder's callback, which the constructor
 * sets to this listener.
 */
package com.fenviza.launcher;

import android.os.SystemClock;

import java.util.Map;

import nemesis.BlockDownloadListener;
import nemesis.BlockDownloadTask;
import nemesis.BreakpointInfo;
import nemesis.ListenerAssist;
import nemesis.ListenerModelHandler;
import nemesis.MiddleOutStrategy;
import nemesis.SpeedAssistExtend;
import nemesis.SpeedCalculator;
import nemesis.SpeedModel;

public final class DownloadTaskListener implements BlockDownloadListener {
    public final MainHome activity;
    public final ListenerAssist session;

    /**
     * Builds a ListenerAssist over a MiddleOutStrategy(0) and points both it and a new
     * SpeedAssistExtend back at this listener.
     */
    public DownloadTaskListener(MainHome downloadActivity) {
        activity = downloadActivity;
        SpeedAssistExtend sessionRecorder = new SpeedAssistExtend();
        MiddleOutStrategy modelFactory = new MiddleOutStrategy(0);
        ListenerAssist downloadSession = new ListenerAssist(modelFactory);
        session = downloadSession;
        session.callback = this;
        sessionRecorder.callback = this;
        // Attaching the recorder enables the speed and UI branches below. With a null recorder,
        // taskEnd returns before posting and fetchProgress only updates offsets.
        session.assistExtend = sessionRecorder;
    }

    @Override
    public final void connectTrialEnd(BlockDownloadTask task, int responseCode, Map responseHeaderFields) {
    }

    @Override
    public final void taskEnd(BlockDownloadTask task, int cause, Exception exception) {
        synchronized (session) {
            ListenerAssist threadSession = session;
            ListenerModelHandler taskManager = threadSession.modelHandler;

            // The model returned here is dereferenced below without a null check, so
            // removeOrCreate must always yield one.
            SpeedModel downloadInfo = taskManager.removeOrCreate(task, task.getInfo());
            SpeedAssistExtend recorder = threadSession.assistExtend;
            if (recorder == null) {
                return;
            }
            SpeedCalculator taskTiming = downloadInfo.taskSpeed;
            if (taskTiming != null) {
                synchronized (taskTiming) {
                    // Uses uptime, like the block timing in fetchProgress, so intervals are
                    // unaffected by wall-clock changes.
                    taskTiming.endTimestamp = SystemClock.uptimeMillis();
                }
            }
            final DownloadTaskListener listener = (DownloadTaskListener) recorder.callback;
            if (listener != null) {
                // DispatchTask type 1 carries cause and exception to the UI thread, because
                // MainHome views may only be touched there.
                listener.activity.runOnUiThread(
                        new DispatchTask(listener, cause, exception, task, 1));
            }
        }
    }

    @Override
    public final void taskStart(BlockDownloadTask task) {
    }

    @Override
    public final void connectStart(BlockDownloadTask task, int blockIndex, Map requestHeaderFields) {
    }

    @Override
    public final void fetchEnd(BlockDownloadTask task, int blockIndex, long contentLength) {
        ListenerAssist threadSession = session;
        ListenerModelHandler taskManager = threadSession.modelHandler;
        task.getInfo();
        SpeedModel downloadInfo = taskManager.getModel(task);
        if (downloadInfo != null) {
            SpeedAssistExtend recorder = threadSession.assistExtend;
            if (recorder != null) {
                SpeedCalculator infoSpeed = downloadInfo.blockSpeeds.get(blockIndex);
                synchronized (infoSpeed) {
                    // Closes the block's timing window. Once endTimestamp is non-zero,
                    // fetchProgress measures speed up to this moment instead of up to now.
                    infoSpeed.endTimestamp = SystemClock.uptimeMillis();
                }
                final DownloadTaskListener listener = (DownloadTaskListener) recorder.callback;
                if (listener != null) {
                    downloadInfo.info.getBlock(blockIndex);
                    SpeedCalculator blockSpeed = downloadInfo.blockSpeeds.get(blockIndex);
                    return;
                }
                return;
            }
            final DownloadTaskListener listener2 = (DownloadTaskListener) threadSession.callback;
            if (listener2 != null) {
                downloadInfo.info.getBlock(blockIndex);
            }
        }
    }

    @Override
    public final void downloadFromBreakpoint(BlockDownloadTask task, BreakpointInfo info) {
        ListenerModelHandler taskManager = session.modelHandler;
        MiddleOutStrategy factory = taskManager.creator;
        int taskId = task.id;
        factory.getClass();
        // The first task registered fills singleTaskModel and later tasks go into modelList keyed
        // by id. Doing this under the handler's lock stops two concurrent starts from both
        // claiming the single slot.
        SpeedModel downloadInfo = new SpeedModel(taskId);
        synchronized (taskManager) {
            if (taskManager.singleTaskModel == null) {
                taskManager.singleTaskModel = downloadInfo;
            } else {
                taskManager.modelList.put(task.id, downloadInfo);
            }

            downloadInfo.onInfoValid(info);
        }
    }

    @Override
    public final void connectEnd(int blockIndex, int responseCode, Map responseHeaderFields, BlockDownloadTask task) {
    }

    @Override
    public final void connectTrialStart(BlockDownloadTask task, Map requestHeaderFields) {
    }

    @Override
    public final void downloadFromBeginning(BlockDownloadTask task, BreakpointInfo info, int cause) {
        ListenerModelHandler taskManager = session.modelHandler;
        MiddleOutStrategy factory = taskManager.creator;
        int taskId = task.id;
        factory.getClass();
        SpeedModel downloadInfo = new SpeedModel(taskId);
        synchronized (taskManager) {
            if (taskManager.singleTaskModel == null) {
                taskManager.singleTaskModel = downloadInfo;
            } else {
                taskManager.modelList.put(task.id, downloadInfo);
            }

            // A start from the beginning may have no BreakpointInfo, so onInfoValid only runs when
            // one exists. downloadFromBreakpoint calls it unconditionally.
            if (info != null) {
                downloadInfo.onInfoValid(info);
            }
        }
    }

    @Override
    public final void fetchStart(BlockDownloadTask task, int blockIndex, long contentLength) {
    }

    @Override
    public final void fetchProgress(BlockDownloadTask task, int blockIndex, long increaseBytes) {
        ListenerAssist threadSession = session;
        ListenerModelHandler taskManager = threadSession.modelHandler;
        task.getInfo();
        SpeedModel downloadInfo = taskManager.getModel(task);
        if (downloadInfo != null) {
            // The block's running offset grows by each chunk. For example, 4096 then 8192 bytes
            // leaves 12288.
            downloadInfo.blockOffsets.put(blockIndex, downloadInfo.blockOffsets.get(blockIndex) + increaseBytes);
            SpeedAssistExtend recorder = threadSession.assistExtend;
            if (recorder == null) {
                return;
            }
            SpeedCalculator infoSpeed = downloadInfo.blockSpeeds.get(blockIndex);
            // The same byte count feeds both the block calculator and the whole-task calculator.
            infoSpeed.downloading(increaseBytes);
            downloadInfo.taskSpeed.downloading(increaseBytes);
            DownloadTaskListener onProgressListener = (DownloadTaskListener) recorder.callback;
            if (onProgressListener != null) {
                long blockOffset = downloadInfo.blockOffsets.get(blockIndex);
                SpeedCalculator infoSpeed2 = downloadInfo.blockSpeeds.get(blockIndex);
                long contentLength = 0;
                // With no BreakpointInfo or a total length of 0, nothing is posted, which also
                // avoids dividing by zero.
                if (task.getInfo() != null) {
                    contentLength = task.getInfo().getTotalLength();
                }
                if (contentLength > 0) {
                    // The block offset is taken over the whole file's length. For example, 25 MB
                    // of 100 MB gives 25.0.
                    float percent = (blockOffset / (float) contentLength) * 100f;
                    long speedBytes;
                    // Bytes per second since the block started
                    synchronized (infoSpeed2) {
                        long lastTime = infoSpeed2.endTimestamp;
                        long useTime = lastTime;
                        // An endTimestamp of 0 means the block is still fetching, so the window
                        // runs to now.
                        if (lastTime == 0) {
                            useTime = SystemClock.uptimeMillis();
                        }
                        // The floor of 1 ms prevents division by zero. For example, 500000 bytes
                        // over 2000 ms gives 250000 bytes per second.
                        long calTime = Math.max(1, useTime - infoSpeed2.beginTimestamp);
                        speedBytes = (long) (infoSpeed2.allIncreaseBytes / (float) calTime * 1000f);
                    }
                    onProgressListener.activity.runOnUiThread(new ProgressUpdate(onProgressListener, percent, blockOffset, contentLength, speedBytes));
                }
                ((DownloadTaskListener) recorder.callback).getClass();
            }
        }
    }
}

package com.fenviza.launcher;

import android.os.SystemClock;

import java.util.Map;

import nemesis.e51;
import nemesis.ed0;
import nemesis.ee1;
import nemesis.ge1;
import nemesis.jf2;
import nemesis.nq2;
import nemesis.tc0;
import nemesis.uc0;
import nemesis.uj;

public final class DownloadTaskListener implements uc0 {
    public final MainHome activity;
    public final e51 session;

    public DownloadTaskListener(MainHome downloadActivity) {
        activity = downloadActivity;
        jf2 sessionRecorder = new jf2();
        tc0 modelFactory = new tc0(0);
        e51 downloadSession = new e51(modelFactory);
        session = downloadSession;
        session.v = this;
        sessionRecorder.d = this;
        session.n = sessionRecorder;
    }

    @Override
    public final void k(ed0 task, int blockIndex, Map responseHeaderFields) {
    }

    @Override
    public final void o(ed0 task, int blockIndex, Exception exception) {
        synchronized (session) {
            e51 threadSession = session;
            ge1 taskManager = (ge1) threadSession.p;

            ee1 downloadInfo = taskManager.b(task, task.l());
            jf2 recorder = (jf2) threadSession.n;
            if (recorder == null) {
                return;
            }
            nq2 taskTiming = downloadInfo.d;
            if (taskTiming != null) {
                synchronized (taskTiming) {
                    taskTiming.c = SystemClock.uptimeMillis();
                }
            }
            final DownloadTaskListener listener = (DownloadTaskListener) recorder.d;
            if (listener != null) {
                listener.activity.runOnUiThread(
                        new DispatchTask(listener, blockIndex, exception, task, 1));
            }
        }
    }

    @Override
    public final void f(ed0 task) {
    }

    @Override
    public final void h(ed0 task, int blockIndex, Map responseHeaderFields) {
    }

    @Override
    public final void m(ed0 task, int blockIndex, long contentLength) {
        e51 threadSession = session;
        ge1 taskManager = (ge1) threadSession.p;
        task.l();
        ee1 downloadInfo = taskManager.a(task);
        if (downloadInfo != null) {
            jf2 recorder = (jf2) threadSession.n;
            if (recorder != null) {
                nq2 infoSpeed = (nq2) downloadInfo.e.get(blockIndex);
                synchronized (infoSpeed) {
                    infoSpeed.c = SystemClock.uptimeMillis();
                }
                final DownloadTaskListener listener = (DownloadTaskListener) recorder.d;
                if (listener != null) {
                    downloadInfo.b.b(blockIndex);
                    nq2 blockSpeed = (nq2) downloadInfo.e.get(blockIndex);
                    return;
                }
                return;
            }
            final DownloadTaskListener listener2 = (DownloadTaskListener) threadSession.v;
            if (listener2 != null) {
                downloadInfo.b.b(blockIndex);
            }
        }
    }

    @Override
    public final void n(ed0 task, uj info) {
        ge1 taskManager = (ge1) session.p;
        tc0 factory = taskManager.c;
        int taskId = task.n;
        factory.getClass();
        ee1 downloadInfo = new ee1(taskId);
        synchronized (taskManager) {
            if (taskManager.a == null) {
                taskManager.a = downloadInfo;
            } else {
                taskManager.b.put(task.n, downloadInfo);
            }

            downloadInfo.a(info);
        }
    }

    @Override
    public final void e(int id, int blockIndex, Map responseHeaderFields, ed0 task) {
    }

    @Override
    public final void i(ed0 task, Map requestHeaderFields) {
    }

    @Override
    public final void t(ed0 task, uj info, int i) {
        ge1 taskManager = (ge1) session.p;
        tc0 factory = taskManager.c;
        int taskId = task.n;
        factory.getClass();
        ee1 downloadInfo = new ee1(taskId);
        synchronized (taskManager) {
            if (taskManager.a == null) {
                taskManager.a = downloadInfo;
            } else {
                taskManager.b.put(task.n, downloadInfo);
            }

            if (info != null) {
                downloadInfo.a(info);
            }
        }
    }

    @Override
    public final void l(ed0 task, int blockIndex, long increaseBytes) {
    }

    @Override
    public final void p(ed0 task, int blockIndex, long increaseBytes) {
        e51 threadSession = session;
        ge1 taskManager = (ge1) threadSession.p;
        task.l();
        ee1 downloadInfo = taskManager.a(task);
        if (downloadInfo != null) {
            downloadInfo.c.put(blockIndex, (Long) downloadInfo.c.get(blockIndex) + increaseBytes);
            jf2 recorder = (jf2) threadSession.n;
            if (recorder == null) {
                return;
            }
            nq2 infoSpeed = (nq2) downloadInfo.e.get(blockIndex);
            infoSpeed.a(increaseBytes);
            downloadInfo.d.a(increaseBytes);
            DownloadTaskListener onProgressListener = (DownloadTaskListener) recorder.d;
            if (onProgressListener != null) {
                long blockOffset = (Long) downloadInfo.c.get(blockIndex);
                nq2 infoSpeed2 = (nq2) downloadInfo.e.get(blockIndex);
                long contentLength = 0;
                if (task.l() != null) {
                    contentLength = task.l().d();
                }
                if (contentLength > 0) {
                    float percent = (blockOffset / (float) contentLength) * 100f;
                    long speedBytes;
                    // Bytes per second since the block started
                    synchronized (infoSpeed2) {
                        long lastTime = infoSpeed2.c;
                        long useTime = lastTime;
                        if (lastTime == 0) {
                            useTime = SystemClock.uptimeMillis();
                        }
                        long calTime = Math.max(1, useTime - infoSpeed2.b);
                        speedBytes = (long) (infoSpeed2.d / (float) calTime * 1000f);
                    }
                    onProgressListener.activity.runOnUiThread(new ProgressUpdate(onProgressListener, percent, blockOffset, contentLength, speedBytes));
                }
                ((DownloadTaskListener) recorder.d).getClass();
            }
        }
    }
}

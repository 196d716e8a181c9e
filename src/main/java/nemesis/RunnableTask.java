/*
 * Runnable whose kind chooses one of three jobs. Kind 0 resubmits itself as kind 1 on the crash
 * reporter's common worker. Kind 1 writes the message with its time to the current log unless a
 * crash is being handled. Other kinds, including the 2 set by the ControllerRef constructor, send
 * a first-frame analytics event and notify player listeners when the payload is the current video
 * surface.
 */
package nemesis;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final long time;
    public final Object payload;

    public RunnableTask(ControllerRef owner, Object payload, long time) {
        this.kind = 2;
        this.owner = owner;
        this.payload = payload;
        this.time = time;
    }

    public RunnableTask(CrashReporter crashReporter, long time, String payload, int kind) {
        this.kind = kind;
        this.owner = crashReporter;
        this.time = time;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long time = this.time;
        Object payload = this.payload;
        Object owner = this.owner;
        String message;
        switch (kind) {
            case 0:
                CrashReporter crashReporter = (CrashReporter) owner;
                message = (String) payload;
                // Hands the log write to the common worker; the new task keeps the same time and
                // message and runs as kind 1.
                crashReporter.workers.common.submit(new RunnableTask(crashReporter, this.time, message, 1));
                return;
            case 1:
                CrashReporter crashReporter2 = (CrashReporter) owner;
                message = (String) payload;
                CrashController crashController = crashReporter2.controller;
                UncaughtCrashHandler crashHandler = crashController.crashHandler;
                // The write is skipped while the uncaught-crash handler is handling an exception,
                // and it always happens when no handler is installed.
                if (crashHandler == null || !crashHandler.handlingException.get()) {
                    ((LogStore) crashController.logManager.currentLog).writeToLog(message, time);
                    return;
                }
                return;
            default:
                PlayerHolder componentListener = ((ControllerRef) owner).holder;
                int sdkInt = SdkInfo.sdkInt;
                Player player = componentListener.core;
                EventSender analytics = player.analytics;
                Object eventTime = analytics.eventTime(analytics.periods.current);
                // The event carries the payload and the time this task was built with, stamped
                // with the current period's event time.
                analytics.send(eventTime, 26, new FirstFrameEvent(eventTime, payload, time));
                // Listeners are only told when the payload is the current video output
                if (player.videoSurface == payload) {
                    player.events.send(26, new ListenerCall(21));
                }
                return;
        }
    }
}

/*
 * Posts one progress line to MainHome. It casts host.context to MainHome, which throws if the
 * context is anything else. It prefixes message with a decoded string, formats startTime and
 * endTime through MainHome.formatProgress, and passes both with index to updateProgress.
 */
package com.fenviza.launcher;

import nemesis.StringDecoder;

public final class StatusUpdateTask implements Runnable {

    public final SignatureHelper host; public final String message;
    public final int index; public final long startTime;
    public final long endTime;

    public StatusUpdateTask(SignatureHelper host, String message, int index, long startTime, long endTime) {
        this.host = host;
        this.message = message;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        MainHome activity = (MainHome) host.context;

        String msg = StringDecoder.decode("", "") + message;
        String timeStr = MainHome.formatProgress(activity, startTime, endTime);
        activity.updateProgress(index, msg, timeStr);
    }

}

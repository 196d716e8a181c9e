package nemesis;

import com.google.common.collect.ImmutableMap;

/** Keeps a playing RTSP session alive: an OPTIONS request every 30 s once scheduled. */
public final class KeepAliveTask implements Runnable {
    public final RtspSession session;
    public final android.os.Handler handler;
    public boolean scheduled;

    public KeepAliveTask(RtspSession session) {
        this.session = session;
        this.handler = session.handler;
    }

    @Override
    public void run() {
        AppInfo sender = session.requestSender;
        sender.send(sender.buildRequest(4, session.sessionId, ImmutableMap.of(), session.uri));
        handler.postDelayed(this, 30000L);
    }
}

package nemesis;

import android.os.Handler;

/** Where a playlist's media events go: the listener, called on the thread of eventHandler. */
public final class EventHub {
    public final MediaEventListener handler;
    public final Handler eventHandler;

    public EventHub(MediaEventListener handler, Handler eventHandler) {
        this.handler = handler;
        this.eventHandler = eventHandler;
    }
}

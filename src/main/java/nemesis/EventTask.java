package nemesis;

import android.util.Log;

/** A player event posted to the player's thread; kind 6: the audio sink failed. */
public final class EventTask implements Runnable {
    public final ControllerRef dispatcher;
    public final Exception error;
    public final int kind;

    public EventTask(ControllerRef dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            Log.w("AudioSink", "Audio sink error reported to the player", error);
        }
    }
}

package nemesis;

import android.os.Handler;

/** A player component's way back to the player that owns it. */
public final class ControllerRef {
    public final PlayerHolder holder;

    public ControllerRef(PlayerHolder holder) {
        this.holder = holder;
    }

    public Handler handler;
}

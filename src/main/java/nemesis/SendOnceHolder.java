package nemesis;

import android.view.View;

/** A button that sends its command to the game once, then hides its hint. */
public final class SendOnceHolder {
    public boolean sent;
    public View hintView;
}

package nemesis;

import android.view.MotionEvent;
import android.view.View;

/** Shrinks a pressed view a little and restores it on release; the click still runs. */
public final class PressEffect implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(120L).start();
                break;
            default:
                break;
        }
        return false;
    }
}

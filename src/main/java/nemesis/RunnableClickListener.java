package nemesis;

import android.view.View;

/** A click that runs the given action. */
public final class RunnableClickListener implements View.OnClickListener {
    public final int kind;
    public final Runnable action;

    public RunnableClickListener(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action != null) {
            action.run();
        }
    }
}

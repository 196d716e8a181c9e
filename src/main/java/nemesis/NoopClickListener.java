package nemesis;

import android.view.View;

/** Takes a click and does nothing, so that it does not reach the views behind (a dialog's backdrop). */
public final class NoopClickListener implements View.OnClickListener {
    public final int kind;

    public NoopClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}

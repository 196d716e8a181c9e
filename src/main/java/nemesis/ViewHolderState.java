package nemesis;

import android.view.View;

/** A view being dismissed: it collapses to nothing over {@code duration} ms (SwitchAnimatorListener kind 3). */
public final class ViewHolderState {
    public final View view;
    public final long duration;

    public ViewHolderState(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }
}

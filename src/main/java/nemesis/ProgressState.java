package nemesis;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/** An indeterminate progress indicator's animation: the spec it draws with and the colour it is at. */
public final class ProgressState {
    public final BaseProgressIndicatorSpec spec;
    public int colorIndex;

    public ProgressState(BaseProgressIndicatorSpec spec) {
        this.spec = spec;
    }
}

package nemesis;

import android.view.View;
import android.widget.FrameLayout;

/** Kind 0: closes a choice dialog and runs the chosen option's action. */
public final class OptionClickListener implements View.OnClickListener {
    public final FrameLayout parent;
    public final FrameLayout overlay;
    public final DialogOption option;
    public final int kind;

    public OptionClickListener(FrameLayout parent, FrameLayout overlay, DialogOption option, int kind) {
        this.parent = parent;
        this.overlay = overlay;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        parent.removeView(overlay);
        if (option.action != null) {
            option.action.onClick();
        }
    }
}

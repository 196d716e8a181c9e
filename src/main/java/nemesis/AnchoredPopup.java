package nemesis;

import android.view.View;

/** A popup placed against an anchor view. */
public class AnchoredPopup {
    public View anchorView;
}

package nemesis;

import android.view.View;

/** A panel placed against an anchor view. */
public class AnchoredPanel {
    public View anchorView;
}

package nemesis;

import android.content.Context;
import android.widget.TextView;

import java.util.LinkedHashMap;

/** A row of choices by key: the chosen one is tinted and named in the summary line. */
public final class LaneSelector {
    public final Context context;
    public final TextView summaryView;
    public final LinkedHashMap optionViews = new LinkedHashMap();
    public String selectedKey;

    public LaneSelector(Context context, TextView summaryView) {
        this.context = context;
        this.summaryView = summaryView;
    }
}

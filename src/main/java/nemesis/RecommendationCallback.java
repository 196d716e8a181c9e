package nemesis;

import java.util.ArrayList;

/** The home's suggested tracks; the home is redrawn when it is what the panel shows. Errors leave it empty. */
public final class RecommendationCallback implements ListResultListener, ErrorListener {
    public final MusicPanel panel;
    public final int mode;

    public RecommendationCallback(MusicPanel panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public void onResults(ArrayList results) {
        panel.suggestedItems.clear();
        panel.suggestedItems.addAll(results);
        if (MusicPanel.isAtHome(panel)) panel.rebuildView();
    }

    @Override
    public void onError(String message) {
    }
}

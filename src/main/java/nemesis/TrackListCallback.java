package nemesis;

import java.util.ArrayList;

/** Fills the panel's list with the loaded tracks; the liked list also marks its tracks as liked. */
public final class TrackListCallback implements ListResultListener, ErrorListener {
    public MusicPanel panel;
    public boolean liked;

    @Override
    public void onResults(ArrayList results) {
        panel.loading = false;
        panel.results.clear();
        panel.results.addAll(results);
        if (liked) {
            for (Object track : results) panel.likedIds.add(((ServerRecord) track).id);
        }
        panel.emptyMessage = results.isEmpty() ? StringDecoder.decode("", "") : "";
        panel.rebuildView();
    }

    @Override
    public void onError(String message) {
        panel.loading = false;
        panel.emptyMessage = message;
        panel.rebuildView();
    }
}

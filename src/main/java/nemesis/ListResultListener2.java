package nemesis;

import java.util.ArrayList;

// The music panel's list loads, by mode: 1 the community search's results, 2 the home screen's recent lists.
public final class ListResultListener2 implements ListResultListener, ErrorListener {
    public final MusicPanel owner;
    public final int mode;

    public ListResultListener2(MusicPanel owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onResults(ArrayList results) {
        switch (mode) {
            case 2:
                owner.recentList.clear();
                owner.recentList.addAll(results);
                if (MusicPanel.isAtHome(owner)) {
                    owner.rebuildView();
                }
                break;
            default:
                owner.loading = false;
                owner.results.clear();
                owner.results.addAll(results);
                owner.emptyMessage = results.isEmpty() ? StringDecoder.decode("", "") : "";
                owner.rebuildView();
                break;
        }
    }

    @Override
    public void onError(String message) {
        switch (mode) {
            case 2:
                // the home screen shows what it has
                break;
            default:
                owner.loading = false;
                owner.emptyMessage = message;
                owner.rebuildView();
                break;
        }
    }
}

/*
 * onResults and onError route on the mode given at construction to update the MusicPanel, and most
 * branches end by rebuilding its view. Mode 0 starts playback, mode 1 fills search results, mode 2
 * fills pinned items and every other mode fills the recent list.
 */
package nemesis;

import java.util.ArrayList;

// Shared callback for several list loads of the panel; the mode picks the handling.
public final class SearchCallback implements ListResultListener, ErrorListener {
    public final int mode;
    public final MusicPanel owner;

    public SearchCallback(MusicPanel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onResults(ArrayList results) {
        switch (mode) {
            case 0:
                // An empty result gives only a toast. Otherwise playback starts at index 0 and the
                // panel switches to the player state before it rebuilds.
                if (results.isEmpty()) {
                    PopupUi.showToast(owner.activity, owner.container, StringDecoder.e("", ""));
                } else {
                    owner.getPlayer().playList(results, 0);
                    owner.playMode = SearchState.PLAYER;
                    owner.rebuildView();
                }
                break;
            case 1:
                owner.loading = false;
                owner.results.clear();
                // The same results go into both results and savedTracks. The empty message
                // includes searchQueryAlt when nothing was found and is cleared to an empty string
                // otherwise.
                owner.results.addAll(results);
                owner.savedTracks.clear();
                owner.savedTracks.addAll(results);
                owner.emptyMessage = results.isEmpty() ? StringDecoder.e("", "") + owner.searchQueryAlt + StringDecoder.e("", "") : "";
                owner.rebuildView();
                break;
            case 2:
                owner.pinnedItems.clear();
                owner.pinnedItems.addAll(results);
                // Pinned items are always replaced, but the view is rebuilt only while the panel
                // is at home.
                if (MusicPanel.isAtHome(owner)) {
                    owner.rebuildView();
                }
                break;
            default:
                owner.loading = false;
                owner.recentList.clear();
                owner.recentList.addAll(results);
                owner.emptyMessage = results.isEmpty() ? StringDecoder.e("", "") : "";
                owner.rebuildView();
                break;
        }
    }

    @Override
    public void onError(String errorMsg) {
        switch (mode) {
            case 0:
                // In mode 0 a failure shows only a toast and leaves the loading flag and the view
                // unchanged.
                PopupUi.showToast(owner.activity, owner.container, errorMsg);
                break;
            case 1:
                owner.loading = false;
                owner.emptyMessage = StringDecoder.e("", "") + errorMsg;
                owner.rebuildView();
                break;
            case 2:
                // errors are ignored in this mode
                break;
            default:
                owner.loading = false;
                // Modes other than 0 to 2 show the raw error text as the empty message, where mode
                // 1 adds a prefix first.
                owner.emptyMessage = errorMsg;
                owner.rebuildView();
                break;
        }
    }
}

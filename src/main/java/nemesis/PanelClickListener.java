package nemesis;

import android.view.View;

/**
 * The music panel's buttons. 0 and 3: the playing track's row and the mini player open the player;
 * 1: a new playlist; 2: back from the player to the lists; 4: the player's queue as the list.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final MusicPanel panel;
    public final int kind;

    public PanelClickListener(MusicPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                panel.showEditDialog(null);
                return;
            case 2:
                panel.playMode = SearchState.LIST;
                panel.rebuildView();
                return;
            case 4: {
                Player player = panel.getPlayer();
                panel.playMode = SearchState.LIST;
                panel.selectedItem = null;
                panel.emptyMessage = "";
                panel.results.clear();
                panel.results.addAll(player.queue);
                panel.rebuildView();
                return;
            }
            default:
                panel.playMode = SearchState.PLAYER;
                panel.rebuildView();
                return;
        }
    }
}

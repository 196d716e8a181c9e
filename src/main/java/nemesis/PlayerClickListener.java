package nemesis;

import android.view.View;

/** The player's toggles. 0: the mini player's play/pause; 1: the player's play/pause; 2: shuffle; 3: repeat. */
public final class PlayerClickListener implements View.OnClickListener {
    public final MusicPanel panel;
    public final Player player;
    public final int kind;

    public PlayerClickListener(MusicPanel panel, Player player, int kind) {
        this.panel = panel;
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                player.togglePause();
                panel.rebuildView();
                return;
            case 1:
                player.togglePause();
                panel.refreshProgress();
                return;
            case 2:
                player.toggleShuffle();
                panel.rebuildView();
                return;
            default:
                player.cycleRepeat();
                panel.rebuildView();
                return;
        }
    }
}

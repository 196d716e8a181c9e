package nemesis;

import android.view.View;

/**
 * The player's skip buttons. 0 and 1: previous and next for a live track; 2 and 3: previous and next,
 * where previous restarts a track played for more than three seconds.
 */
public final class PlayerControlListener implements View.OnClickListener {
    public final Player player;
    public final int kind;

    public PlayerControlListener(Player player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                player.previous();
                return;
            case 2:
                if (player.getPosition() > 3000L) {
                    player.seekTo(0L);
                } else {
                    player.previous();
                }
                return;
            default:
                player.next();
                return;
        }
    }
}

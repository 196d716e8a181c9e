package nemesis;

import android.widget.SeekBar;

/** The player's bars. 0: the position (of 1000) the user drags to; 1: the volume in percent. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Player player;
    public final int kind;

    public SeekBarListener(Player player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (kind == 1 && fromUser) player.setVolume(progress / 100.0F);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (kind == 0) {
            long duration = player.getDuration();
            if (duration > 0L) player.seekTo(bar.getProgress() * duration / 1000L);
        }
    }
}

package nemesis;

import android.view.View;

import java.util.ArrayList;

/** A track row: plays its list from the row's track and opens the player. */
public final class ListItemClickListener implements View.OnClickListener {
    public final MusicPanel panel;
    public final ArrayList source;
    public final int position;
    public final int kind;

    public ListItemClickListener(MusicPanel panel, ArrayList source, int position, int kind) {
        this.panel = panel;
        this.source = source;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        panel.getPlayer().playList(new ArrayList<>(source), position);
        panel.playMode = SearchState.PLAYER;
        panel.rebuildView();
    }
}

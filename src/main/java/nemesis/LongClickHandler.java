package nemesis;

import android.view.View;

import br.com.playfivecity.game.R;

/**
 * 0: a track's long press offers the playlists to add it to; 1: adds it to the chosen one, which the
 * player's playlists give by its name (VariantHolder 0).
 */
public final class LongClickHandler implements View.OnLongClickListener, ClickHandler {
    public final int kind;
    public final MusicPanel panel;
    public final ServerRecord track;
    public final QueueItem playlist;

    public LongClickHandler(int kind, MusicPanel panel, ServerRecord track) {
        this(kind, panel, track, null);
    }

    public LongClickHandler(int kind, MusicPanel panel, ServerRecord track, QueueItem playlist) {
        this.kind = kind;
        this.panel = panel;
        this.track = track;
        this.playlist = playlist;
    }

    @Override
    public boolean onLongClick(View view) {
        if (panel.recentList.isEmpty()) {
            PopupUi.showToast(panel.activity, panel.container, StringDecoder.decode("", ""));
            return true;
        }
        DialogOption[] options = new DialogOption[panel.recentList.size()];
        for (int i = 0; i < options.length; i++) {
            QueueItem item = panel.recentList.get(i);
            options[i] = new DialogOption(item.name, R.drawable.cel_ic_nota, -14829228, new LongClickHandler(1, panel, track, item));
        }
        PopupUi.showChoiceDialog(panel.activity, panel.container, track.title, options, true);
        return true;
    }

    @Override
    public void onClick() {
        NetworkRequests.fetchPlaylists(new VariantHolder(new NameEntry(panel, playlist.name, track), 0));
    }
}

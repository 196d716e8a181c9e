package nemesis;

import android.view.View;

import br.com.playfivecity.game.R;

import com.fenviza.launcher.ActionDispatcher;

/** A playlist's card. 0: its menu (rename, delete); 1: opens it, loading its tracks; 2: plays all its tracks. */
public final class PlaylistClickListener implements View.OnClickListener {
    public final MusicPanel panel;
    public final QueueItem playlist;
    public final int kind;

    public PlaylistClickListener(MusicPanel panel, QueueItem playlist, int kind) {
        this.panel = panel;
        this.playlist = playlist;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            PopupUi.showChoiceDialog(panel.activity, panel.container, playlist.name, new DialogOption[]{
                    new DialogOption(StringDecoder.decode("", ""), R.drawable.cel_ic_pontos, -6642786,
                            new ActionDispatcher(panel, null, playlist, 10)),
                    new DialogOption(StringDecoder.decode("", ""), R.drawable.cel_ic_fechar, -1754827,
                            new ActionDispatcher(panel, null, playlist, 11))}, true);
            return;
        }
        if (kind == 2) {
            NetworkRequests.fetch(StringDecoder.decode("", "") + playlist.id, new SearchCallback(panel, 0));
            return;
        }
        panel.selectedItem = playlist;
        panel.loading = true;
        panel.emptyMessage = "";
        panel.results.clear();
        panel.rebuildView();
        TrackListCallback callback = new TrackListCallback();
        callback.panel = panel;
        callback.liked = false;
        NetworkRequests.fetch(StringDecoder.decode("", "") + playlist.id, callback);
    }
}

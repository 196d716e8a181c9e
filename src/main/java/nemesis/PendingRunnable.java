package nemesis;

/**
 * The music panel's posted work. 0: follows the player while the panel is shown, redrawing the panel
 * when the track changed and else refreshing its progress; 1: the session became known, so the shown
 * panel is redrawn and loads what waited on it, and the player's saved state is loaded.
 */
public final class PendingRunnable implements Runnable {
    public final MusicPanel panel;
    public final int kind;
    public ServerRecord shownTrack;

    public PendingRunnable(MusicPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Player player = Player.getInstance();
            ServerRecord track = player != null ? player.getCurrentTrack() : null;
            if (track != shownTrack) {
                shownTrack = track;
                panel.rebuildView();
            } else {
                panel.refreshProgress();
            }
            if (panel.container.isShown()) {
                panel.mainHandler.removeCallbacks(this);
                panel.mainHandler.postDelayed(this, 500L);
            }
            return;
        }
        if (panel.container.isShown()) panel.rebuildView();
        NetworkRequests.fetchState(new MultiDelegate(new TaskDispatcher(this, 4), 26));
    }
}

package nemesis;

/**
 * The music panel's posted work. 0: refreshes the player's progress and runs again while the panel
 * is shown; 1: the session became known, so the panel loads what waited on it; 2: redraws the panel
 * after the player changed.
 */
public final class PendingRunnable implements Runnable {
    public final MusicPanel panel;
    public final int kind;

    public PendingRunnable(MusicPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                panel.refreshProgress();
                if (panel.container.isShown()) {
                    panel.mainHandler.removeCallbacks(this);
                    panel.mainHandler.postDelayed(this, 500L);
                }
                return;
            default:
                if (panel.container.isShown()) panel.rebuildView();
                return;
        }
    }
}

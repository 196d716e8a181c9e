package nemesis;

import android.view.View;

/** Shows and hides the in-game panels, with a short fade when asked (the game's one show/hide helper). */
public final class ViewAnimations {

    private static final long FADE_MS = 250L;

    public static void show(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_MS);
    }

    /** Hides the view, fading it out first when {@code animated}. */
    public static void hide(View view, boolean animated) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (!animated) {
            view.setVisibility(View.GONE);
            return;
        }
        view.animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        });
    }
}

/*
 * Plays the scale_button animation on the clicked view, then 150 ms later posts a follow-up action
 * for the popup. Type 0 posts a TypedRunnable built with 5, the settings screen and the popup. Any
 * other type posts an ActionRunnable built with the popup and 4. The settings screen serves as the
 * Context for loading the animation.
 */
package com.fenviza.launcher;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import br.com.playfivecity.game.R;

public final class ScaleAnimClickListener implements View.OnClickListener {
    public final int type;
    public final MainSettings settings;
    public final PopupWindow window;

    // Both cases play the scale animation and run a delayed action on the popup.
    public ScaleAnimClickListener(MainSettings settings, PopupWindow window, int type) {
        this.type = type;
        this.settings = settings;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                view.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.scale_button));
                // The 150 ms delay lets the scale animation play before the follow-up action runs.
                view.postDelayed(new TypedRunnable(5, settings, window), 150L);
                break;
            default:
                view.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.scale_button));
                view.postDelayed(new ActionRunnable(window, 4), 150L);
                break;
        }
    }
}

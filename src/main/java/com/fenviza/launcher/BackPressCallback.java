/*
 * Handles back presses for MainHome: while a game is running the task goes to the background
 * instead of finishing; otherwise the activity finishes.
 */
package com.fenviza.launcher;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback
        extends OnBackPressedCallback {

    public final MainHome home;

    public BackPressCallback(MainHome home) {
        // Passing true makes the callback active as soon as it is created.
        super(true);
        this.home = home;
    }

    @Override
    public final void handleOnBackPressed() {
        boolean loaded = MainHome.loaded;
        MainHome h = this.home;
        if (h.isGameRunning()) {
            h.moveTaskToBack(true);
            return;
        }
        h.finish();
    }

}

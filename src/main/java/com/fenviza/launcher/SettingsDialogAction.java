/*
 * Dialog action that starts the settings download. Code 0 first keeps the screen on for the
 * window; any other code starts the download directly.
 */
package com.fenviza.launcher;

import android.view.WindowManager;

import com.fenviza.game.gui.BrpDialog;

public final class SettingsDialogAction implements BrpDialog.Action {
    public final int action;
    public final MainSettings settings;

    public SettingsDialogAction(MainSettings settings, String name, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public final void run() {
        int action = this.action;
        MainSettings settings = this.settings;
        switch (action) {
            case 0:
                {
                    // Setting this flag before the download starts stops the display from sleeping
                    // while it runs.
                    settings.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    settings.startDownload();
                    return;
                }
            default:
                {
                    settings.startDownload();
                    return;
                }
        }
    }
}

package com.fenviza.launcher;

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
                    // FLAG_KEEP_SCREEN_ON
                    settings.getWindow().addFlags(128);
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

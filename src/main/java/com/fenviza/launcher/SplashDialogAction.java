/*
 * Runs one splash screen action, selected by mode, when a BrpDialog choice is made. Each action
 * calls into the Splash activity to request storage permissions, finish, open a URL or start an
 * intent for this app. Modes 0 and 4 do the same thing.
 */
package com.fenviza.launcher;

import android.content.Intent;
import android.net.Uri;

import com.fenviza.game.gui.BrpDialog;

import nemesis.StringDecoder;

public final class SplashDialogAction implements BrpDialog.Action {
    public final Splash splash;
    public final int mode;

    public SplashDialogAction(Splash splash, int mode) {
        this.mode = mode;
        this.splash = splash;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.splash.requestStoragePermissions(false);
                return;
            case 1:
                this.splash.finish();
                return;
            case 2:
                // Starts an activity whose intent data is a URI built from a scheme and this app's
                // package name, which points the intent at this application.
                Intent intent = new Intent(StringDecoder.e("", ""));
                intent.setData(Uri.fromParts(StringDecoder.e("", ""), this.splash.getPackageName(), null));
                this.splash.startActivity(intent);
                return;
            case 3:
                this.splash.requestStoragePermissions(true);
                return;
            case 4:
                this.splash.requestStoragePermissions(false);
                return;
            case 5:
                this.splash.openUrl(Splash.PRIVACY_URL);
                return;
            // Mode 6 and any other unmatched value open the wiki URL.
            default:
                this.splash.openUrl(Splash.WIKI_URL);
        }
    }
}

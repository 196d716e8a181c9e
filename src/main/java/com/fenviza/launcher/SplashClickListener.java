/*
 * Handles clicks on splash screen views, with the mode picking the action. Mode 0 opens an options
 * dialog whose first two entries run the privacy and wiki actions. Mode 1 records that the terms
 * were accepted, then either requests storage permissions directly or first shows a confirmation
 * dialog. Any other mode closes the splash activity. Dialog choices are carried out by
 * SplashDialogAction instances created here.
 */
package com.fenviza.launcher;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenviza.game.gui.BrpDialog;

import nemesis.StringDecoder;

public final class SplashClickListener implements View.OnClickListener {
    public final Splash splash;
    public final int mode;

    public SplashClickListener(Splash splash, int mode) {
        this.mode = mode;
        this.splash = splash;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Splash splash = this.splash;
                String title = StringDecoder.e("", "");
                String message = StringDecoder.e("", "");
                String buttonText = StringDecoder.e("", "");
                String[] options = {
                        StringDecoder.e("", ""),
                        StringDecoder.e("", ""),
                        StringDecoder.e("", "")};
                // Actions pair with options by index. Mode 5 opens the privacy URL, mode 6 falls
                // to the default branch and opens the wiki URL, and the third option has no
                // action.
                BrpDialog.Action[] actions = {new SplashDialogAction(splash, 5), new SplashDialogAction(splash, 6), null};
                BrpDialog.opcoes(splash, title, message, buttonText, options, actions, true);
                return;
            }
            case 1: {
                Splash splash = this.splash;
                // The flag and the accepted-terms preference are written before the permission
                // check, so both hold whichever branch follows. apply() saves the preference
                // asynchronously.
                splash.fromSettings = true;
                splash.getSharedPreferences(Splash.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(Splash.TERMS_ACCEPTED_KEY, true).apply();
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                // already held. In that case storage permissions are requested with false and no
                // dialog appears.
                boolean granted = (ContextCompat.checkSelfPermission(splash, StringDecoder.e("", "")) == 0);
                if (granted) {
                    splash.requestStoragePermissions(false);
                    return;
                }
                String title = StringDecoder.e("", "");
                String message = StringDecoder.e("", "");
                String hint = StringDecoder.e("", "");
                String confirmText = StringDecoder.e("", "");
                // Otherwise a confirmation dialog offers two choices: action mode 3 requests
                // storage permissions with true, and mode 4 requests them with false.
                BrpDialog.confirm(splash, title, message, hint, confirmText, -15933893, new SplashDialogAction(splash, 3), StringDecoder.e("", ""), new SplashDialogAction(splash, 4), false);
                return;
            }
            default:
                this.splash.finish();
                return;
        }
    }
}

/*
 * Refreshes whichever activity opened a dialog once that dialog closes. Ids 0 to 2 expect a
 * MainHome and call refreshState; any other id expects a MainSettings and calls
 * updateUsernameVisibility.
 */
package com.fenviza.launcher;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int actionId; public final AppCompatActivity activity;

    public DialogDismissListener(AppCompatActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The activity passed in must match the id, or the cast throws ClassCastException on
        // dismiss. For example, a MainSettings given with id 1 fails. HomeClickListener passes a
        // MainHome with id 2.
        switch (actionId) {
            case 0: {
                MainHome home = (MainHome) activity;
                home.refreshState();
                break;
            }
            case 1: {
                MainHome home = (MainHome) activity;
                home.refreshState();
                break;
            }
            case 2: {
                MainHome home = (MainHome) activity;
                home.refreshState();
                break;
            }
            default: {
                MainSettings settings = (MainSettings) activity;
                settings.updateUsernameVisibility();
                break;
            }
        }
    }

}

/*
 * Dialog action that, by mode, either launches an intent for a URI built from the app's package
 * name or opens the cached link, keeping the screen on first in mode 1. For the URI it tries two
 * intents in turn and stops at the first one that starts.
 */
package com.fenviza.launcher;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.WindowManager;

import com.fenviza.game.gui.BrpDialog;
import com.alsara.utils.BaseU;

import nemesis.StringDecoder;

public final class StoreLinkAction implements BrpDialog.Action {

    /**
     * 0 launches the package URI, 1 keeps the screen on and opens the cached link, any other value
     * opens that link without the flag.
     */
    public final int mode;
    public final MainHome home;

    public StoreLinkAction(MainHome home) {
        mode = 0;
        this.home = home;
    }

    /**
     * Picks the mode explicitly; the one-argument form uses 0.
     */
    public StoreLinkAction(MainHome home, String link, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void run() {
        Throwable t;
        switch (mode) {
            case 0:
                // Clears the home screen's pending-dialog flag before any launch attempt, whether
                // or not one succeeds.
                home.pendingDialog = false;
                String TAG = MainHome.TAG;
                Uri uri = Uri.parse(StringDecoder.decode("", "") + home.getPackageName());
                Intent marketIntent = new Intent(StringDecoder.decode("", ""), uri);
                Intent webIntent = new Intent(StringDecoder.decode("", ""), uri);
                // Both intents share the URI and differ only in action; the first is tried before
                // the second.
                Intent[] intents = new Intent[]{marketIntent, webIntent};
                // Try each intent until one can be started
                for (int i = 0; i < intents.length; i++) {
                    Intent intent = intents[i];
                    try {
                        // NEW_TASK is added to each intent; any Throwable from startActivity is
                        // logged with the action and the next intent is tried, and if both fail
                        // the method ends with nothing launched.
                        home.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        Log.i(TAG, StringDecoder.decode("", "") + intent.getAction());
                        return;
                    } catch (Throwable e) {
                        t = e;
                        Log.w(TAG, StringDecoder.decode("", "") + intent.getAction() + StringDecoder.decode("", "") + t);
                    }
                }
                break;
            case 1:
                // Keeps this window's screen on before the link is opened.
                home.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                home.openLink(BaseU.LINK_CACHE, StringDecoder.decode("", ""));
                break;
            default:
                home.openLink(BaseU.LINK_CACHE, StringDecoder.decode("", ""));
                break;
        }
    }
}

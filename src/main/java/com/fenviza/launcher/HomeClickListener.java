/*
 * Dispatches clicks on MainHome controls by actionId. Ids 0, 3, 4 and the default play the
 * scale_button animation and post their action 120 to 150 ms later, so the press effect shows
 * first. Id 1 opens the account screen directly. Id 2 shows an AccountDialog whose dismissal
 * refreshes MainHome.
 */
package com.fenviza.launcher;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AnimationUtils;

import br.com.playfivecity.game.R;

import nemesis.AccountDialog;
import nemesis.ApiClient;

public final class HomeClickListener implements View.OnClickListener {


    public final int actionId;
    public final MainHome home;

    public HomeClickListener(MainHome home, int actionId) {

        this.actionId = actionId;

        this.home = home;

    }



    @Override

    public final void onClick(View v) {

        switch (actionId) {

            case 0: {

                v.startAnimation(AnimationUtils.loadAnimation(home, R.anim.scale_button));

                // The API request starts at once, while TypedRunnable type 0 waits for the
                // animation to finish.
                ApiClient.request(home, new EmptyRunnable());
                v.postDelayed(new TypedRunnable(0,home,v),150);
                break;

            }
            case 1: {

                home.openAccount();

                break;

            }
            case 2: {

                // Showing a dialog on a finishing or destroyed activity fails for lack of a valid
                // window, so the dialog is skipped then.
                if(!home.isFinishing() && !home.isDestroyed()) {

                    Dialog dialog = new AccountDialog(home);

                    dialog.setOnDismissListener(new DialogDismissListener(home, 2));

                    dialog.show();

                }

                break;

            }
            case 3: {

                v.startAnimation(AnimationUtils.loadAnimation(home, R.anim.scale_button));
                // Action 6 opens the BaseU.Loja link. Id 4 below posts action 5, which calls
                // goHome.
                v.postDelayed(new MainHomeActionTask(home, 6), 150);
                break;

            }
            case 4: {

                v.startAnimation(AnimationUtils.loadAnimation(home, R.anim.scale_button));
                v.postDelayed(new MainHomeActionTask(home, 5), 120);
                break;

            }
            default: {

                // Open settings after the press animation

                v.startAnimation(AnimationUtils.loadAnimation(home, R.anim.scale_button));
                v.postDelayed(new MainHomeActionTask(home, 4), 150);

            }
        }

    }

}

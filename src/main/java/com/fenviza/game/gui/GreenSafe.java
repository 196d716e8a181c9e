/*
 * Shows and hides a zone banner. GreenSafeText puts the given text on the overlay, makes the
 * container and frame visible, and runs the show animation. HideZone clears the text and hides
 * both views. The constructor starts with the layout hidden.
 */
package com.fenviza.game.gui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.playfivecity.game.R;

import nemesis.ViewAnimations;

public class GreenSafe {
    private Activity mActivity;
    private TextView mTexto;
    private ConstraintLayout msafezone_main;
    private FrameLayout FrameLayoutMain;

    public GreenSafe(Activity activity) {
        this.mActivity = activity;

        // EscolhaMH looks up this same id, so in one activity both classes act on one container.
        msafezone_main = activity.findViewById(R.id.safezone_main);
        FrameLayoutMain = activity.findViewById(R.id.greenzone_container);
        mTexto = activity.findViewById(R.id.text_over_image);

        // Esconder a GreenSafe
        ViewAnimations.hide(msafezone_main, false);
    }

    public void GreenSafeText(String text){
        mTexto.setText("");
        mTexto.setText(text);
        msafezone_main.setVisibility(View.VISIBLE);
        FrameLayoutMain.setVisibility(View.VISIBLE);
        ViewAnimations.show(msafezone_main);
    }

    public void HideZone(){
        mTexto.setText("");
        // Both views become GONE at once, before the hide animation is started.
        msafezone_main.setVisibility(View.GONE);
        FrameLayoutMain.setVisibility(View.GONE);
        ViewAnimations.hide(msafezone_main, false);
    }
}

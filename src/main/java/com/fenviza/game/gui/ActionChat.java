package com.fenviza.game.gui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import nemesis.PanelVisibility;

public class ActionChat {
    public Activity activity;
    private ConstraintLayout Main;
    private ImageView Icon;
    public ActionChat(Activity activity) {
        this.activity = activity;
        this.Main = activity.findViewById(R.id.chatmain);
        this.Icon = activity.findViewById(R.id.hideChatButton);
        ImageView toggleButton = activity.findViewById(R.id.hideChatButton);
        final boolean[] isRotated = {false};

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float targetAngle = isRotated[0] ? 0f : 180f;

                v.animate()
                        .rotation(targetAngle)
                        .setDuration(200)
                        .start();


                isRotated[0] = isRotated[0] ? false : true;
                NvEventQueueActivity.ButtonChat(isRotated[0]);

            }
        });
    }
    public void HideActionChat() {
        PanelVisibility.hide(this.Main,true);
        this.Main.setVisibility(View.GONE);
    }
    public void ShowActionChat() {
        PanelVisibility.show(this.Main);
        this.Main.setVisibility(View.VISIBLE);
    }
}

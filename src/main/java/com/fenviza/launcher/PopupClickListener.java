package com.fenviza.launcher;

import android.view.View;
import android.widget.PopupWindow;

/** The announcement popup's buttons: kind 0 closes it. */
public final class PopupClickListener implements View.OnClickListener {
    public final int kind;
    public final PopupWindow window;

    public PopupClickListener(PopupWindow window, int kind) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        window.dismiss();
    }
}

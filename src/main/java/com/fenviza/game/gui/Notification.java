package com.fenviza.game.gui;

import android.view.View;
import android.view.ViewGroup;

/** An in-game notification area: the views posted to it (DispatchTask3 kind 8) are added to its container. */
public class Notification {
    public final ViewGroup container;

    public Notification(ViewGroup container) {
        this.container = container;
    }

    public static void attachView(Notification notification, View view) {
        if (view.getParent() == null) {
            notification.container.addView(view);
        }
    }
}

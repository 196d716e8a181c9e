package com.fenviza.game.core;

import android.os.Process;

/** Ends the app. */
public final class Dead {

    private Dead() {
    }

    public static void killA() {
        Process.killProcess(Process.myPid());
    }
}

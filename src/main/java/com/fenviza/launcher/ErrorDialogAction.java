package com.fenviza.launcher;

import android.util.Log;

import com.fenviza.game.core.Dead;
import com.fenviza.game.gui.BrpDialog;

import nemesis.StringDecoder;
import nemesis.TaskCompleteListener;
import nemesis.TaskResult;

public final class ErrorDialogAction implements TaskCompleteListener, BrpDialog.Action {
    @Override
    public void run() {
        Dead.killA();
    }

    @Override
    public void onComplete(TaskResult task) {
        if (task.isSuccessful()) {
            Log.d(StringDecoder.e("", ""), StringDecoder.e("", ""));
        } else {
            Log.w(StringDecoder.e("", ""), StringDecoder.e("", ""), task.getException());
        }
    }
}

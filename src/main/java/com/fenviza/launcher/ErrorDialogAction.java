/*
 * Serves two callbacks: as a dialog action it calls Dead.killA(), and as a task completion
 * listener it logs a debug message on success.
 */
package com.fenviza.launcher;

import android.util.Log;

import com.fenviza.game.core.Dead;
import com.fenviza.game.gui.BrpDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import nemesis.StringDecoder;

public final class ErrorDialogAction implements OnCompleteListener, BrpDialog.Action {
    @Override
    public void run() {
        Dead.killA();
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d(StringDecoder.e("", ""), StringDecoder.e("", ""));
        } else {
            // On failure the task's exception is attached to the warning.
            Log.w(StringDecoder.e("", ""), StringDecoder.e("", ""), task.getException());
        }
    }
}

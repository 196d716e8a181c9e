package com.fenviza.launcher;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import nemesis.StringDecoder;

public final class TopicSubscribeListener implements OnCompleteListener<Void> {

    @Override
    public final void onComplete(Task<Void> task) {
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + task.isSuccessful());
    }
}

package com.fenviza.launcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/** Runs its work after the task before it, whatever that task's outcome: kind 10 calls a Callable. */
public final class TaskCallable implements Continuation<Object, Object> {
    public final Object target;
    public final int kind;

    public TaskCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object then(Task<Object> task) throws Exception {
        return ((Callable) target).call();
    }
}

package com.fenviza.launcher;

/** A player event for the analytics listeners, by kind: 14 video disabled (argument: the decoder counters). */
public final class LauncherTask {
    public final Object eventTime;
    public final Object argument;
    public final int kind;

    public LauncherTask(Object eventTime, Object argument, int kind) {
        this.eventTime = eventTime;
        this.argument = argument;
        this.kind = kind;
    }
}

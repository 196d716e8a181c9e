package com.fenviza.launcher;

/** A player event for the analytics listeners. */
public final class LauncherTask {
    public LauncherTask(Object eventTime, Object argument, int kind) {
    }
}

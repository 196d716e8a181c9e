/*
 * Carries one status update for the MainHome behind a ViewHolderUpdater and applies it when run.
 */
package com.fenviza.launcher;

import nemesis.StringDecoder;
import nemesis.ViewHolderUpdater;

public final class ServerStatusTask implements Runnable {

    public final ViewHolderUpdater holder;
    public final String address;
    public final float progress;
    public final int slot;
    public final int mode;

    public ServerStatusTask(ViewHolderUpdater holder, String address, float progress, int slot, int mode) {
        this.holder = holder;
        this.address = address;
        this.progress = progress;
        this.slot = slot;
        this.mode = mode;
    }

    @Override
    public final void run() {
        final MainHome ctx = (MainHome) holder.home;
        final String label = StringDecoder.decode("", "") + MainHome.toDisplayName(address);
        // The int cast truncates the float progress, so 42.9 shows as 42. The slot text comes from
        // describeSlot with the slot and mode.
        ctx.updateProgress((int) progress, label, MainHome.describeSlot(ctx, slot, mode));
    }
}

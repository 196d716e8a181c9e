package com.fenviza.launcher;

/**
 * Empty Runnable passed to ApiClient.request as a do-nothing completion callback.
 */
public final class EmptyRunnable implements Runnable {

    @Override
    public final void run() {
        // No-op callback
    }

}

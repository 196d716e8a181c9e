package com.bytedance.shadowhook;

import nemesis.ShadowHookConfig;

/**
 * Stand-in for ByteDance's ShadowHook (a native inline-hook library that no Maven registry serves):
 * init reports success (0) and installs no hooks.
 */
public final class ShadowHook {

    private ShadowHook() {
    }

    public static int init(ShadowHookConfig shadowHookConfig) {
        return 0;
    }
}

package com.fenviza.launcher;

/** The preferences of the in-app review prompt: the launch count and the time of the last prompt. */
public final class PrefKeys {
    public static final String PREFS_NAME = "review";
    public static final String KEY_LAUNCH_COUNT = "launch_count";
    public static final String KEY_LAST_REVIEW_TIME = "last_review_time";

    private PrefKeys() {
    }
}

package com.google.firebase.crashlytics.ndk;

import android.content.Context;

/**
 * Stand-in for Crashlytics NDK's bridge to its native crash handler (no registry serves the
 * library, and its native library is not on this machine): only the constructor the app calls.
 */
public class JniNativeApi {
    public JniNativeApi(Context context) {
    }
}

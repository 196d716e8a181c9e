package nemesis;

import android.content.Intent;
import android.os.PowerManager;

/** The wake lock held while a wakeful intent is handled; it is released when the handling completes. */
public final class WakeIntentHelper {
    public static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";
    private static final Object lock = new Object();
    public static PowerManager.WakeLock wakeLock;

    private WakeIntentHelper() {
    }

    public static void complete(Intent intent) {
        synchronized (lock) {
            if (wakeLock != null && intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) {
                intent.putExtra(EXTRA_WAKEFUL_INTENT, false);
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }
}

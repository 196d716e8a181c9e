package nemesis;

import android.content.Intent;

public final class WakeIntentHelper {
    private WakeIntentHelper() {
    }

    public static void complete(Intent intent) {
    }
}

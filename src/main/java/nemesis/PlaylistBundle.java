package nemesis;

import android.os.SystemClock;

/** One media playlist that a PlaylistTracker loads, and until when it is excluded (elapsed realtime, ms). */
public final class PlaylistBundle {
    public long excludeUntilMs;

    public static void exclude(PlaylistBundle bundle, long durationMs) {
        bundle.excludeUntilMs = SystemClock.elapsedRealtime() + durationMs;
    }
}

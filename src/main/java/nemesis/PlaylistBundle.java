package nemesis;

import android.net.Uri;
import android.os.SystemClock;

/** One media playlist that a PlaylistTracker loads, and until when it is excluded (elapsed realtime, ms). */
public final class PlaylistBundle {
    public final Uri playlistUrl;
    public long excludeUntilMs;

    public PlaylistBundle(Uri playlistUrl) {
        this.playlistUrl = playlistUrl;
    }

    public static void exclude(PlaylistBundle bundle, long durationMs) {
        bundle.excludeUntilMs = SystemClock.elapsedRealtime() + durationMs;
    }
}

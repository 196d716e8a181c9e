package nemesis;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tracks an HLS stream's playlists: the multivariant playlist, a bundle per media playlist, and its listeners. */
public final class PlaylistTracker {
    public final CopyOnWriteArrayList<PlaylistListener> listeners = new CopyOnWriteArrayList<>();
    public final HashMap<Uri, PlaylistBundle> playlistBundles = new HashMap<>();
    public final TaskExecutor errorPolicy;
    public MultivariantPlaylist multivariantPlaylist;
    // The primary media playlist's latest snapshot, null until one is loaded.
    public Object primarySnapshot;

    public PlaylistTracker(TaskExecutor errorPolicy) {
        this.errorPolicy = errorPolicy;
    }
}

package nemesis;

import android.net.Uri;

/** Told by a PlaylistTracker when its playlists change and when a playlist fails to load. */
public interface PlaylistListener {
    void onPlaylistChanged();

    /** Returns whether the listener excluded the failing playlist. */
    boolean onPlaylistError(Uri url, ErrorInfo errorInfo, boolean forceRetry);
}

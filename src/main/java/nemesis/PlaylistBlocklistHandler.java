/*
 * Playlist listener bound to a tracker: a playlist change detaches it from the tracker's
 * listeners, and an error may exclude the failing playlist for a time. On error it counts the
 * variants still excluded, asks TaskExecutor.selectFallback for a decision and, for type 2,
 * excludes the failing URI's bundle for the chosen duration. Every path returns false.
 */
package nemesis;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;

public final class PlaylistBlocklistHandler implements PlaylistListener {

  public final PlaylistTracker tracker;

  public PlaylistBlocklistHandler(PlaylistTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void onPlaylistChanged() {
    tracker.listeners.remove(this);
  }

  @Override
  public final boolean onPlaylistError(Uri uri, ErrorInfo ep, boolean blocklist) {
    PlaylistTracker container = this.tracker;
    HashMap<Uri, PlaylistBundle> mediaPlaylistBundles = container.playlistBundles;


    // While a primary snapshot exists, the error is left unhandled and nothing is excluded.
    if (container.primarySnapshot != null) {
      return false;
    }

    long nowMs = SystemClock.elapsedRealtime();

    int excludedCount = 0;
    MultivariantPlaylist playlist = container.multivariantPlaylist;
    // initializes SdkInfo
    int sdkInt = SdkInfo.SDK_INT;
    int size = playlist.variants.size();

    for (int i = 0; i < size; i++) {
      Uri blocklistedUri = ((Variant) playlist.variants.get(i)).url;
      PlaylistBundle bundle = mediaPlaylistBundles.get(blocklistedUri);
      // A variant counts while its exclusion has not expired, e.g. excludeUntilMs 5000 at nowMs
      // 4000; a missing bundle or an expired time does not count.
      if (!(bundle == null || nowMs >= bundle.excludeUntilMs)) {
        excludedCount++;
      }
    }

    var fallbackOptions = new FallbackOptions(
            1,
            0,
            container.multivariantPlaylist.variants.size(),
            excludedCount);

    // the error policy must be set
    container.errorPolicy.getClass();
    var selection = TaskExecutor.selectFallback(fallbackOptions, ep);

    if (selection != null && selection.type == 2) {
      PlaylistBundle bundle = mediaPlaylistBundles.get(uri);

      if (bundle != null) {
        PlaylistBundle.exclude(bundle, selection.durationMs);
      }
    }

    return false;
  }
}

package nemesis;

import android.net.Uri;

/** A media item to play: for local playback, where it is (and its DRM scheme, if protected). */
public final class MediaEntry {
    /** Where the item is: its DRM scheme (null when not protected). */
    public static final class PlaybackInfo {
        public final Object drmConfiguration;

        public PlaybackInfo(Uri uri, String mimeType, Object drmConfiguration) {
            this.drmConfiguration = drmConfiguration;
        }
    }

    public final PlaybackInfo playbackInfo;

    public MediaEntry(String mediaId, PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}

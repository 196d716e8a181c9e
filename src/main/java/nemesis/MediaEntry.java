package nemesis;

import android.net.Uri;

/** A media item to play: its id and, for local playback, where it is (and its DRM scheme, if protected). */
public final class MediaEntry {
    /** Where the item is: its uri, MIME type and DRM scheme (null when not protected). */
    public static final class PlaybackInfo {
        public final Uri uri;
        public final String mimeType;
        public final Object drmConfiguration;

        public PlaybackInfo(Uri uri, String mimeType, Object drmConfiguration) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.drmConfiguration = drmConfiguration;
        }
    }

    public final String mediaId;
    public final PlaybackInfo playbackInfo;

    public MediaEntry(String mediaId, PlaybackInfo playbackInfo) {
        this.mediaId = mediaId;
        this.playbackInfo = playbackInfo;
    }
}

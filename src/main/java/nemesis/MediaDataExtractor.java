/*
 * Applies an untyped source object to a MediaExtractor, which may throw IOException, or to a
 * MediaMetadataRetriever.
 */
package nemesis;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaDataExtractor {
    void extract(MediaExtractor extractor, Object source) throws IOException;

    void retrieveMetadata(MediaMetadataRetriever metadataRetriever, Object source);
}

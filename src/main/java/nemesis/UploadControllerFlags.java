package nemesis;

import android.net.Uri;

/**
 * Registers a long flag with default 0 and a boolean flag with default false on one flag request.
 * Only the boolean flag is kept.
 */
public final class UploadControllerFlags implements UploadControllerConfig {
    public static final FlagValue UPLOAD_WAIT_INITIALIZATION;

    static {
        Uri uri = FlagSource.getContentUri();
        FeedRequest feedRequest = new FeedRequest(uri, true, true);
        // The returned long flag is discarded; only the boolean flag below is stored.
        feedRequest.createLongFlag("measurement.id.upload_controller_wait_initialization", 0L);
        UPLOAD_WAIT_INITIALIZATION = feedRequest.createBooleanFlag("measurement.upload_controller.wait_initialization", false);
    }
}

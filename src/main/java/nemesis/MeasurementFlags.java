/*
 * Registers three boolean measurement flags, each defaulting to true, on a FeedRequest built over
 * FlagSource's content URI; only the ad-impression conversion flag is kept in a static field.
 */
package nemesis;

import android.net.Uri;

public final class MeasurementFlags implements MeasurementFlagSource {
    public static final FlagValue adImpressionConvertFlag;
    /** The upload queue's switch, as the service's settings name it. */
    public static final String PROCESS_UPLOAD_QUEUE = "PROCESS_UPLOAD_QUEUE";

    static {
        Uri baseUri = FlagSource.getContentUri();
        FeedRequest request = new FeedRequest(baseUri, true, true);
        FlagValue convertFlag = request.createFlag(
                "measurement.service.ad_impression.convert_value_to_double", true);
        adImpressionConvertFlag = convertFlag;
        // The return values of these two calls are discarded.
        request.createFlag("measurement.service.separate_public_internal_event_blacklisting", true);
        request.createFlag("measurement.service.ad_impression", true);
    }
}

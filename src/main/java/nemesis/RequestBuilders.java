/*
 * Static factories that each return a new, empty builder from the Android ad-services APIs. They
 * cover measurement deletion, joining and leaving a custom audience, defining a custom audience,
 * and topics requests. Each call makes a fresh builder, so callers never share one and must set
 * its fields themselves.
 */
package nemesis;

import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;

public abstract class RequestBuilders {
    public static DeletionRequest.Builder newDeletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static LeaveCustomAudienceRequest.Builder newLeaveCustomAudienceBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }
}

package nemesis;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** What is known of one load when an event about it is reported: its request. */
public final class LoadEventInfo {
    public static final AtomicLong ID_SOURCE = new AtomicLong();
    public final DataRequest dataSpec;
    public final Uri uri;

    public LoadEventInfo(DataRequest dataSpec) {
        this.dataSpec = dataSpec;
        this.uri = dataSpec.uri;
    }

    public LoadEventInfo(Map responseHeaders) {
        this.dataSpec = null;
        this.uri = null;
    }
}

package nemesis;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** What is known of one load when an event about it is reported: its id, request and response headers. */
public final class LoadEventInfo {
    public static final AtomicLong ID_SOURCE = new AtomicLong();
    public final long loadTaskId;
    public final DataRequest dataSpec;
    public final Uri uri;
    public final Map responseHeaders;

    public LoadEventInfo(DataRequest dataSpec) {
        this.loadTaskId = ID_SOURCE.getAndIncrement();
        this.dataSpec = dataSpec;
        this.uri = dataSpec.uri;
        this.responseHeaders = Collections.EMPTY_MAP;
    }

    public LoadEventInfo(Map responseHeaders) {
        this.loadTaskId = ID_SOURCE.getAndIncrement();
        this.dataSpec = null;
        this.uri = null;
        this.responseHeaders = responseHeaders;
    }
}

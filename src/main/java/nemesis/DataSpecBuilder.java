package nemesis;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/** Builds a DataSpec; toBuilder seeds it with every field of an existing one. */
public final class DataSpecBuilder {
    public Uri uri;
    public int httpMethod = 1;
    public byte[] httpBody;
    public Map httpRequestHeaders = Collections.emptyMap();
    public long position;
    public long length = -1;
    public String key;
    public int flags;

    public DataSpec build() {
        if (uri == null) {
            throw new IllegalStateException("The uri must be set.");
        }
        return new DataSpec(uri, httpMethod, httpBody, httpRequestHeaders, position, length, key, flags);
    }
}

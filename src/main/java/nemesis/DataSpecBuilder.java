package nemesis;

import android.net.Uri;

import java.util.Map;

/** toBuilder seeds it with every field of an existing DataSpec. */
public final class DataSpecBuilder {
    public Uri uri;
    public int httpMethod;
    public byte[] httpBody;
    public Map httpRequestHeaders;
    public long position;
    public long length;
    public String key;
    public int flags;
}

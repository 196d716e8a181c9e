/*
 * Immutable description of one data read: a URI, an HTTP method, an optional body and headers, a
 * byte range starting at position, a cache key and flags. toBuilder copies every field into a
 * DataSpecBuilder so callers can make edited copies. subrange derives a spec that starts further
 * into the same resource. Loading the class registers a module name with ModuleRegistry.
 */
package nemesis;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {
    public static final int DEFAULT_FLAGS = 0;
    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    static {
        ModuleRegistry.register("goog.exo.datasource");
    }

    public DataSpec(Uri uri, int httpMethod, byte[] httpBody, Map httpRequestHeaders, long position, long length, String key, int flags) {
        Preconditions2.checkArgument(position >= 0);
        Preconditions2.checkArgument(position >= 0);
        // Length must be positive or -1, which marks an unbounded range; zero is rejected.
        Preconditions2.checkArgument(length > 0 || length == -1);
        this.uri = uri;
        this.httpMethod = httpMethod;
        // An empty body is stored as null, so readers only test for null.
        this.httpBody = (httpBody == null || httpBody.length == 0) ? null : httpBody;
        // The headers are copied, so later changes to the caller's map do not show; a null map
        // throws NullPointerException from the HashMap copy.
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(httpRequestHeaders));
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    public final DataSpecBuilder toBuilder() {
        DataSpecBuilder builder = new DataSpecBuilder();
        builder.uri = this.uri;
        builder.httpMethod = this.httpMethod;
        builder.httpBody = this.httpBody;
        builder.httpRequestHeaders = this.httpRequestHeaders;
        builder.position = this.position;
        builder.length = this.length;
        builder.key = this.key;
        builder.flags = this.flags;
        return builder;
    }

    /**
     * Moves the start forward and shrinks a known length: position 100, length 50 and offset 20
     * give position 120 and length 30; a length of -1 stays -1.
     */
    public final DataSpec subrange(long offset) {
        long length = this.length;
        long remaining = length != -1 ? length - offset : -1L;
        // With offset 0 the length is unchanged, so the same instance is returned.
        if (offset == 0 && length == remaining) {
            return this;
        }
        return new DataSpec(this.uri, this.httpMethod, this.httpBody, this.httpRequestHeaders, this.position + offset, remaining, this.key, this.flags);
    }

    /**
     * Method codes map 1 to GET, 2 to POST and 3 to HEAD; any other code throws
     * IllegalStateException.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataSpec[");
        int method = this.httpMethod;
        String methodName = "POST";
        if (method != 1) {
            if (method != 2) {
                if (method != 3) {
                    throw new IllegalStateException();
                }
                methodName = "HEAD";
            }
        } else {
            methodName = "GET";
        }
        sb.append(methodName);
        sb.append(" ");
        sb.append(this.uri);
        sb.append(", ");
        sb.append(this.position);
        sb.append(", ");
        sb.append(this.length);
        sb.append(", ");
        sb.append(this.key);
        sb.append(", ");
        return Strings.appendIntAndString(sb, "]", this.flags);
    }
}

package nemesis;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/** A data reader that remembers the address and response headers of its last open, and the bytes read. */
public final class StatsSource implements DataReader {
    public final DataReader upstream;
    public Uri lastUri = Uri.EMPTY;
    public Map lastResponseHeaders = Collections.EMPTY_MAP;
    public long bytesRead;

    public StatsSource(DataReader upstream) {
        this.upstream = upstream;
    }

    @Override
    public InputStream open(DataRequest request) throws IOException {
        lastUri = request.uri;
        InputStream in = upstream.open(request);
        return new java.io.FilterInputStream(in) {
            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b >= 0) {
                    bytesRead++;
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int count = super.read(buffer, offset, length);
                if (count > 0) {
                    bytesRead += count;
                }
                return count;
            }
        };
    }
}

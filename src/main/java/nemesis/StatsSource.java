package nemesis;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/** A data reader that remembers the address and response headers of its last open. */
public final class StatsSource implements DataReader {
    public final DataReader upstream;
    public Uri lastUri = Uri.EMPTY;
    public Map lastResponseHeaders = Collections.EMPTY_MAP;

    public StatsSource(DataReader upstream) {
        this.upstream = upstream;
    }

    @Override
    public InputStream open(DataRequest request) throws IOException {
        lastUri = request.uri;
        return upstream.open(request);
    }
}

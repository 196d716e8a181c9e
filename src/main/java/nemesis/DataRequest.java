package nemesis;

import android.net.Uri;

/** What to load: the address of the data. */
public final class DataRequest {
    public final Uri uri;

    public DataRequest(Uri uri) {
        this.uri = uri;
    }
}

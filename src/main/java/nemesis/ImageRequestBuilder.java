package nemesis;

import android.net.Uri;

/** The values of an ImageRequest, set one by one before it is made. */
public final class ImageRequestBuilder {
    public Object attributes;
    public final RequestMetadata.Builder metadata = new RequestMetadata.Builder();
    public String id;
    public String name;
    public String owner;
    public Uri uri;
    public String tag;
    public int type;
    public String extra;
    public String key;
    public String secret;
    public String label;
}

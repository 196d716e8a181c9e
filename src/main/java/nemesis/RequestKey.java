/*
 * Value key assembled from a RequestKeyBuilder plus a config and an owner passed in separately;
 * the constructor casts the builder's url, path, token, label and tag to String. equals and
 * hashCode cover all ten fields. token, label and tag are compared null-safely, while url, path
 * and owner are dereferenced directly in equals and must be non-null.
 */
package nemesis;

public final class RequestKey {

    public final String url;
    public final int port;
    public final String path;
    public final int flags;
    public final String token;
    public final String label;
    public final int mode;
    public final String tag;
    public final RequestConfig config;
    public final RequestOwner owner;

    public RequestKey(RequestKeyBuilder builder, RequestConfig config, RequestOwner owner) {
        this.url = (String) builder.url;
        this.port = builder.port;
        this.path = (String) builder.path;
        this.flags = builder.flags;
        this.token = (String) builder.token;
        this.label = (String) builder.label;
        this.mode = builder.mode;
        this.tag = (String) builder.tag;
        this.config = config;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object obj) {
        RequestKey that;
        if (this == obj) return true;
        // Int comparisons sit between the string checks, and the first mismatch ends the check.
        return obj != null
                && getClass() == obj.getClass()
                && this.url.equals((that = (RequestKey) obj).url)
                && this.port == that.port
                && this.path.equals(that.path)
                && this.flags == that.flags
                && this.mode == that.mode
                && SdkInfo.areEqual(this.config, that.config)
                && this.owner.equals(that.owner)
                && SdkInfo.areEqual(this.token, that.token)
                && SdkInfo.areEqual(this.label, that.label)
                && SdkInfo.areEqual(this.tag, that.tag);
    }

    @Override
    public final int hashCode() {
        // mix is fed the running hash, 31 and a string, and the int fields are added around each
        // call, so url, port, path, flags and mode enter in that order before config, owner and
        // the nullable strings.
        int result = (LayoutFactory.mix((LayoutFactory.mix(217, 31, this.url) + this.port) * 31, 31, this.path) + this.flags) * 31 + this.mode;
        return (((((((result * 31 + this.config.hashCode()) * 31) + this.owner.hashCode()) * 31
                + (this.token == null ? 0 : this.token.hashCode())) * 31)
                + (this.label == null ? 0 : this.label.hashCode())) * 31)
                + (this.tag == null ? 0 : this.tag.hashCode());
    }
}

package nemesis;

/** A request's settings, made from its builder's attributes; equal when the attributes are. */
public final class RequestConfig {
    public final Object attributes;

    private RequestConfig(Object attributes) {
        this.attributes = attributes;
    }

    public static RequestConfig from(Object attributes) {
        return new RequestConfig(attributes);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RequestConfig && SdkInfo.areEqual(attributes, ((RequestConfig) obj).attributes);
    }

    @Override
    public int hashCode() {
        return attributes == null ? 0 : attributes.hashCode();
    }
}

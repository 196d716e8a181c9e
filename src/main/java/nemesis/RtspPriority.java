package nemesis;

/** A request's settings, made from its builder's attributes; equal when the attributes are. */
public final class RtspPriority {
    public final Object attributes;

    private RtspPriority(Object attributes) {
        this.attributes = attributes;
    }

    public static RtspPriority from(Object attributes) {
        return new RtspPriority(attributes);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RtspPriority && SdkInfo.areEqual(attributes, ((RtspPriority) obj).attributes);
    }

    @Override
    public int hashCode() {
        return attributes == null ? 0 : attributes.hashCode();
    }
}

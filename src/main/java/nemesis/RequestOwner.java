package nemesis;

/** Who a RequestKey's request is for, by name; equal when the names are. */
public final class RequestOwner {
    public final String name;

    public RequestOwner(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RequestOwner && SdkInfo.areEqual(name, ((RequestOwner) obj).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}

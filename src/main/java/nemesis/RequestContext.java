package nemesis;

/** The asking app, as the measurement service's requests name it. */
public final class RequestContext {
    public final String appId;

    public RequestContext(String appId) {
        this.appId = appId;
    }
}

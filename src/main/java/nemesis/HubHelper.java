package nemesis;

/** The helper of a ServiceHub, made on first use. */
public final class HubHelper {
    public final ServiceHub hub;

    public HubHelper(ServiceHub hub) {
        this.hub = hub;
    }
}

package nemesis;

/** The client's connection to the measurement service: its scope and the service once bound. */
public final class ServiceConnector {
    public final Object host;
    public PropertyService service;

    public ServiceConnector(Object host) {
        this.host = host;
    }

    public void recordActivity() {
    }
}

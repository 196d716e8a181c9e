package nemesis;

/** The options of the telemetry client: the API its records are logged for (null: none). */
public final class ClientOptions {
    public final String api;

    public ClientOptions(String api) {
        this.api = api;
    }
}

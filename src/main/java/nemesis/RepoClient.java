package nemesis;

/** A Realtime Database repository: its log and its connection to the server. */
public final class RepoClient {
    public final NameEntry logger;
    public final RealtimeConnection connection;

    public RepoClient(NameEntry logger, RealtimeConnection connection) {
        this.logger = logger;
        this.connection = connection;
    }
}

package nemesis;

/** One connection of a download and the fetch it runs. */
public final class ConnectionTask {
    public volatile boolean paused;
    public volatile FetchDataTask fetcher;
}

package nemesis;

/** Copies one connection's response into the file; stops at the next buffer once paused. */
public final class FetchDataTask {
    public volatile boolean paused;
}

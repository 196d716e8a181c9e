package nemesis;

/** Tracks the time its owner is engaged: since startRealtime, last counted at lastRealtime. */
public final class TimeTracker {
    public Object owner;
    public PollingTask pollingTask;
    public long startRealtime;
    public long lastRealtime;
    public long engagedMs;
}

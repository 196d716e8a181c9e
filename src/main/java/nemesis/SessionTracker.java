package nemesis;

/** Keeps the playback sessions (PeriodTracker); holds the scratch window and period they fill when they look into a timeline. */
public final class SessionTracker {
    public final TimelineWindow window = new TimelineWindow();
    public final Period period = new Period();
}

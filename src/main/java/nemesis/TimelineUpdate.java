package nemesis;

/** The player's state: its timeline, the playing period, where the period started and the position (us). */
public final class TimelineUpdate {
    public final Timeline timeline;
    public final PeriodId periodId;
    public final long startPosition;
    public final long position;

    public TimelineUpdate(Timeline timeline, PeriodId periodId, long startPosition, long position) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPosition = startPosition;
        this.position = position;
    }
}

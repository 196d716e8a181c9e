package nemesis;

/** A window of a timeline: the indexes of its first and last periods. */
public final class TimelineWindow {
    public int firstPeriodIndex;
    public int lastPeriodIndex;
}

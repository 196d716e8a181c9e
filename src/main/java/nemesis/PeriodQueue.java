package nemesis;

/** The media periods the player holds; current is the one playing. */
public final class PeriodQueue {
    public volatile PeriodId current;
}

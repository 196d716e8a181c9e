package nemesis;

/** What the player plays, as windows made of periods. */
public abstract class Timeline {

    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    /** The index of the period with {@code uid}, or -1. */
    public abstract int getIndexOfPeriod(Object uid);

    public abstract Period getPeriod(int periodIndex, Period period);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public final Period getPeriod(Object uid, Period period) {
        return getPeriod(getIndexOfPeriod(uid), period);
    }
}

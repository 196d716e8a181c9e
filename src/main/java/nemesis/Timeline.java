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

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /** The window after windowIndex under the repeat mode (0 off, 1 one, 2 all), or -1. */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0:
                return windowIndex == getLastWindowIndex(shuffleModeEnabled) ? -1 : windowIndex + 1;
            case 1:
                return windowIndex;
            case 2:
                return windowIndex == getLastWindowIndex(shuffleModeEnabled)
                        ? getFirstWindowIndex(shuffleModeEnabled) : windowIndex + 1;
            default:
                throw new IllegalStateException();
        }
    }

    /** The window offset windows away from windowIndex, or -1 outside the timeline. */
    public int getRelativeWindowIndex(int windowIndex, int offset) {
        int index = windowIndex + offset;
        return index >= 0 && index < getWindowCount() ? index : -1;
    }

    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        return getPeriod(periodIndex, period);
    }

    public Object getUidOfPeriod(int periodIndex) {
        return getPeriod(periodIndex, new Period(), true).uid;
    }

    /** Fills window with the range of periods that make it up. */
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        int first = -1;
        int last = -1;
        Period period = new Period();
        int count = getPeriodCount();
        for (int i = 0; i < count; i++) {
            if (getPeriod(i, period).windowIndex == windowIndex) {
                if (first == -1) {
                    first = i;
                }
                last = i;
            }
        }
        window.firstPeriodIndex = first;
        window.lastPeriodIndex = last;
        return window;
    }

    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window) {
        return getWindow(windowIndex, window, 0);
    }
}

package nemesis;

/**
 * Timeline that passes every query to a wrapped timeline. Window counts, first and last windows,
 * next and relative window navigation, and period count are final here, so subclasses cannot
 * change them. Period lookup by uid, getPeriod, getUidOfPeriod and getWindow are left overridable,
 * so a subclass can change the period and window data it returns while the structure and
 * navigation of the wrapped timeline stay as they are.
 */
public abstract class ForwardingTimeline extends Timeline {
    /**
     * Every method delegates here; the wrapped timeline decides all results unless a subclass
     * overrides one of the non-final methods.
     */
    public final Timeline timeline;

    public ForwardingTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return this.timeline.getFirstWindowIndex(shuffleModeEnabled);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return this.timeline.getIndexOfPeriod(uid);
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        return this.timeline.getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return this.timeline.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        return this.timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public final int getPeriodCount() {
        return this.timeline.getPeriodCount();
    }

    @Override
    public final int getRelativeWindowIndex(int windowIndex, int offset) {
        return this.timeline.getRelativeWindowIndex(windowIndex, offset);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return this.timeline.getUidOfPeriod(periodIndex);
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long positionProjection) {
        return this.timeline.getWindow(windowIndex, window, positionProjection);
    }

    @Override
    public final int getWindowCount() {
        return this.timeline.getWindowCount();
    }
}

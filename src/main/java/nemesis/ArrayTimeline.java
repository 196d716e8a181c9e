package nemesis;

/** The playlist's timeline: its items' timelines one after another. */
public final class ArrayTimeline extends Timeline {
    public final Timeline[] children;

    public ArrayTimeline(Timeline[] children) {
        this.children = children;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (Timeline child : children) {
            count += child.getWindowCount();
        }
        return count;
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (Timeline child : children) {
            count += child.getPeriodCount();
        }
        return count;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        int firstPeriod = 0;
        for (Timeline child : children) {
            int index = child.getIndexOfPeriod(uid);
            if (index != -1) {
                return firstPeriod + index;
            }
            firstPeriod += child.getPeriodCount();
        }
        return -1;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period) {
        int firstPeriod = 0;
        int firstWindow = 0;
        for (Timeline child : children) {
            int count = child.getPeriodCount();
            if (periodIndex < firstPeriod + count) {
                child.getPeriod(periodIndex - firstPeriod, period);
                period.windowIndex += firstWindow;
                return period;
            }
            firstPeriod += count;
            firstWindow += child.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }
}

package nemesis;

/** Where a media event comes from: the window index and the period in it. */
public final class MediaEventOrigin {
    public final int index;
    public final PeriodId source;

    public MediaEventOrigin(int index, PeriodId source) {
        this.index = index;
        this.source = source;
    }
}

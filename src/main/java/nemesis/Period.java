package nemesis;

/** A period of a timeline: its uid, its window and its offset in the window (us). */
public final class Period {
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long offset;

    public Period set(Object uid, int windowIndex, long durationUs, long offset) {
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.offset = offset;
        return this;
    }
}

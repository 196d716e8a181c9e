package nemesis;

/** A stream that cannot be sought in: only its start, with a fixed duration (us). */
public final class FixedPosition implements PlaybackPosition {
    public final long durationUs;

    public FixedPosition(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDuration() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}

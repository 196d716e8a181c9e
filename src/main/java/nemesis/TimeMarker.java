package nemesis;

/** Keeps the time (System.nanoTime) of the last mark. */
public final class TimeMarker {
    public volatile long nanos;

    public void mark() {
        nanos = System.nanoTime();
    }
}

/*
 * Carries a payload with a timestamp and a flag, all final, plus a retry count that stays mutable.
 */
package nemesis;

public final class Envelope {
    public final long timestamp;
    public int retryCount;
    public final Object payload;
    public final boolean flagged;

    public Envelope(long timestamp, boolean flagged, long retryCount, Object payload) {
        this.timestamp = timestamp;
        this.flagged = flagged;
        // This is a narrowing cast, so counts beyond int range wrap.
        this.retryCount = (int) retryCount;
        this.payload = payload;
    }
}

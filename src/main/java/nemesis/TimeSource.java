package nemesis;

/** A clock of the time since boot, in milliseconds. */
public interface TimeSource {
    long elapsedRealtime();
}

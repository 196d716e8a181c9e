package nemesis;

/** A call of the dialer's history: number, name when known, time in seconds, and whether it was missed. */
public final class CallHistoryEntry {
    public String number = "";
    public String name = "";
    public long timestamp;
    public boolean missed;
}

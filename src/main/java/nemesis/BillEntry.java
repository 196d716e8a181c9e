package nemesis;

/** A bank entry to pay (a fine or bill): its code, amount, title, detail and time in seconds. */
public final class BillEntry {
    public int code;
    public int amount;
    public String title = "";
    public String detail = "";
    public long timestamp;
}

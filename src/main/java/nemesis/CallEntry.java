package nemesis;

/** A chat contact who can be called: number and name. */
public final class CallEntry {
    public final String number;
    public final String name;

    public CallEntry(String number, String name) {
        this.number = number;
        this.name = name;
    }
}

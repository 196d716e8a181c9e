package nemesis;

/** A boolean that can be set after it is made. */
public final class Flag {
    public boolean value;

    public Flag(boolean value) {
        this.value = value;
    }
}

package nemesis;

/** A hidden-string helper: it hands back what it is given; nothing is decoded. */
public final class StringTable {

    private StringTable() {
    }

    public static String lookup(String hidden, String key) {
        return hidden;
    }
}

package nemesis;

/** Checks of the entries put in a map. */
public final class EntryChecks {

    private EntryChecks() {
    }

    public static void checkNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}

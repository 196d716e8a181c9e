package nemesis;

import java.util.Comparator;

/** The order of the items of a list (compared by their string form). */
public final class ItemComparator implements Comparator<Object> {

    @Override
    public int compare(Object first, Object second) {
        return String.valueOf(first).compareTo(String.valueOf(second));
    }
}

package nemesis;

import java.util.List;

/** Helpers of the lite messages' repeated fields. */
public final class MessageSupport {
    private MessageSupport() {
    }

    /** Adds every element to the list; a null element fails (repeated fields hold no nulls). */
    public static void addAll(Iterable values, List list) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException("Element at index " + list.size() + " is null.");
            }
            list.add(value);
        }
    }
}

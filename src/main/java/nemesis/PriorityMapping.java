/*
 * Two-way mapping between Priority values and integer codes: DEFAULT is 0, VERY_LOW is 1 and
 * HIGHEST is 2. The static block fills the HashMap first and builds the SparseArray from it, so
 * both directions agree.
 */
package nemesis;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray PRIORITY_BY_VALUE;
    public static final HashMap VALUE_BY_PRIORITY;

    static {
        SparseArray sparseArray = new SparseArray();
        PRIORITY_BY_VALUE = sparseArray;
        HashMap hashMap = new HashMap();
        VALUE_BY_PRIORITY = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        for (Priority priority : (Set<Priority>) hashMap.keySet()) {
            // HashMap iteration order is arbitrary; SparseArray.append falls back to an ordinary
            // put when keys arrive out of order, so the order does not matter.
            sparseArray.append(((Integer) VALUE_BY_PRIORITY.get(priority)).intValue(), priority);
        }
    }

    /**
     * A priority with no code throws IllegalStateException rather than returning a default.
     */
    public static int toInt(Priority priority) {
        Integer value = (Integer) VALUE_BY_PRIORITY.get(priority);
        if (value != null) {
            return value.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * A code with no priority, such as 3, throws IllegalArgumentException.
     */
    public static Priority fromValue(int value) {
        Priority priority = (Priority) PRIORITY_BY_VALUE.get(value);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(Strings.appendInt(value, "Unknown Priority for value "));
    }
}

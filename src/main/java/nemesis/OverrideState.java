/*
 * Two-constant enum whose static initializer pairs integer keys with its constants in a
 * SparseArray.
 */
package nemesis;

import android.util.SparseArray;

public enum OverrideState {
    NOT_SET,
    EVENT_OVERRIDE;

    static {
        SparseArray<OverrideState> array = new SparseArray<OverrideState>();
        array.put(0, NOT_SET);
        array.put(5, EVENT_OVERRIDE);
    }
}

package nemesis;

import java.util.Arrays;
import java.util.Map;

/**
 * A small map kept in two arrays in insertion order.
 */
public final class CompactMap {
    public Object[] keys = new Object[4];
    public Object[] vals = new Object[4];
    public int count;

    public Map delegateOrNull() {
        return null;
    }

    public int size() {
        return count;
    }

    public void removeAt(int index) {
        int tail = count - index - 1;
        System.arraycopy(keys, index + 1, keys, index, tail);
        System.arraycopy(vals, index + 1, vals, index, tail);
        count--;
        keys[count] = null;
        vals[count] = null;
    }

    private void clearArrays() {
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(vals, 0, count, null);
        count = 0;
    }

    public void clear() {
        clearArrays();
    }
}

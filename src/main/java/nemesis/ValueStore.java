package nemesis;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

/** Values kept in one array, in the order added; its values are a CollectionView (kind 0). */
public final class ValueStore implements Serializable {
    public Object[] values = new Object[8];
    public int count;

    public void add(Object value) {
        if (count == values.length) {
            values = Arrays.copyOf(values, count * 2);
        }
        values[count++] = value;
    }

    public boolean hasValue(Object value) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(values[i], value)) {
                return true;
            }
        }
        return false;
    }

    public void removeAt(int index) {
        System.arraycopy(values, index + 1, values, index, count - index - 1);
        values[--count] = null;
    }

    public void clearAll() {
        Arrays.fill(values, 0, count, null);
        count = 0;
    }

    public Collection values() {
        return new CollectionView(this, 0);
    }
}

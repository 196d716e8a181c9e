package nemesis;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A small map kept in two arrays in insertion order; past {@link #MAX_COMPACT} entries it moves into a
 * LinkedHashMap delegate. Its values are a CollectionView (kind 1).
 */
public final class CompactMap extends AbstractMap implements Serializable {
    public static final int MAX_COMPACT = 32;

    public Object[] keys = new Object[4];
    public Object[] vals = new Object[4];
    public int count;
    private Map delegate;

    /** The LinkedHashMap the entries moved into, or null while they are in the arrays. */
    public Map delegateOrNull() {
        return delegate;
    }

    private int indexOf(Object key) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int size() {
        return delegate != null ? delegate.size() : count;
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate != null ? delegate.containsKey(key) : indexOf(key) >= 0;
    }

    @Override
    public Object get(Object key) {
        if (delegate != null) {
            return delegate.get(key);
        }
        int i = indexOf(key);
        return i < 0 ? null : vals[i];
    }

    @Override
    public Object put(Object key, Object value) {
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int i = indexOf(key);
        if (i >= 0) {
            Object old = vals[i];
            vals[i] = value;
            return old;
        }
        if (count == MAX_COMPACT) {
            delegate = new LinkedHashMap();
            for (int j = 0; j < count; j++) {
                delegate.put(keys[j], vals[j]);
            }
            clearArrays();
            return delegate.put(key, value);
        }
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2);
            vals = Arrays.copyOf(vals, count * 2);
        }
        keys[count] = key;
        vals[count] = value;
        count++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        if (delegate != null) {
            return delegate.remove(key);
        }
        int i = indexOf(key);
        if (i < 0) {
            return null;
        }
        Object old = vals[i];
        removeAt(i);
        return old;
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

    @Override
    public void clear() {
        if (delegate != null) {
            delegate = null;
        }
        clearArrays();
    }

    @Override
    public Set entrySet() {
        if (delegate != null) {
            return delegate.entrySet();
        }
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new CompactMapIterator(CompactMap.this, 1);
            }

            @Override
            public int size() {
                return count;
            }
        };
    }

    @Override
    public Collection values() {
        return new CollectionView(this, 1);
    }
}

package nemesis;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a CompactMap's arrays: its keys (kind 0), entries (kind 1) or values (kind 2). */
public final class CompactMapIterator implements Iterator {
    public final CompactMap map;
    public final int kind;
    private int index;
    private int last = -1;
    private int expected;

    public CompactMapIterator(CompactMap map, int kind) {
        this.map = map;
        this.kind = kind;
        this.expected = map.count;
    }

    @Override
    public boolean hasNext() {
        return index < map.count;
    }

    @Override
    public Object next() {
        if (map.count != expected || map.delegateOrNull() != null) {
            throw new ConcurrentModificationException();
        }
        if (index >= map.count) {
            throw new NoSuchElementException();
        }
        last = index++;
        switch (kind) {
            case 0:
                return map.keys[last];
            case 1:
                return new AbstractMap.SimpleImmutableEntry(map.keys[last], map.vals[last]);
            default:
                return map.vals[last];
        }
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        map.removeAt(last);
        index = last;
        last = -1;
        expected = map.count;
    }
}

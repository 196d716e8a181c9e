package nemesis;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a ValueStore's values in order; remove takes out the last one handed out. */
public final class ValueStoreIterator implements Iterator {
    public final ValueStore store;
    private int index;
    private int last = -1;
    private int expected;

    public ValueStoreIterator(ValueStore store) {
        this.store = store;
        this.expected = store.count;
    }

    @Override
    public boolean hasNext() {
        return index < store.count;
    }

    @Override
    public Object next() {
        if (store.count != expected) {
            throw new ConcurrentModificationException();
        }
        if (index >= store.count) {
            throw new NoSuchElementException();
        }
        last = index;
        return store.values[index++];
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        store.removeAt(last);
        index = last;
        last = -1;
        expected = store.count;
    }
}

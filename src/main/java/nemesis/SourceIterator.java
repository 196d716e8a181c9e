package nemesis;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the elements of an IterableWrapper's array source (kind 1), in order. */
public final class SourceIterator implements Iterator {
    private final Object array;
    private int index;

    public SourceIterator(IterableWrapper owner) {
        this.array = owner.source;
    }

    @Override
    public boolean hasNext() {
        return index < Array.getLength(array);
    }

    @Override
    public Object next() {
        if (index >= Array.getLength(array)) {
            throw new NoSuchElementException();
        }
        return Array.get(array, index++);
    }
}

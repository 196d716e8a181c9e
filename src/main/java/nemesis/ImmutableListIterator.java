/*
 * Read-only ListIterator over an ImmutableList, starting at a given index. The cursor sits between
 * elements: next returns the element at the cursor and then advances, while previous steps back
 * and then returns. nextIndex and previousIndex therefore always differ by one. add and set always
 * throw UnsupportedOperationException.
 */
package nemesis;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends BaseIterator implements ListIterator {
    public int cursor;
    public final ImmutableList list;
    public final int size;

    public ImmutableListIterator(ImmutableList list, int index) {
        super(0);
        int size = list.size();
        // The index may equal the size, which puts the cursor at the end; anything outside 0 to
        // size throws IndexOutOfBoundsException.
        Preconditions.checkPositionIndex(index, size);
        // The size is read once, which is enough because the list cannot change.
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    /**
     * List [a,b] with cursor 1: next returns b and moves the cursor to 2; previous then returns b
     * again and moves it back to 1.
     */
    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int index = this.cursor;
            this.cursor = index + 1;
            return elementAt(index);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int index = this.cursor - 1;
            this.cursor = index;
            return elementAt(index);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

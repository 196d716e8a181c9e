/*
 * A fixed-capacity ring buffer in which add places each new element just before the current head.
 * Index 0 is therefore always the newest element and higher indexes are older. Once the buffer is
 * full, each add overwrites the oldest element. The iterator and toList walk from newest to oldest
 * through get.
 */
package com.fenviza.game.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import nemesis.Marker;
import nemesis.RuntimeHelpers;
import nemesis.StringDecoder;

@SuppressWarnings("WeakerAccess")
public final class ReverseCircularArray<T> implements Iterable<T>, Cloneable, Marker {

    /**
     * The capacity is fixed at construction, and with a capacity of 0 the modulo in add throws
     * ArithmeticException.
     */
    private final Object[] arr;
    private int head;
    private int _size;

    public ReverseCircularArray(int size) {
        arr = new Object[size];
        head = 0;
        _size = 0;
    }

    public ReverseCircularArray(ReverseCircularArray<T> other) {
        RuntimeHelpers.checkParameterNotNull(other, StringDecoder.decode("", ""));
        // The backing array is copied, so adds to either buffer do not affect the other, although
        // the elements themselves are shared.
        Object[] arrCopy = Arrays.copyOf(other.arr, other.arr.length);
        RuntimeHelpers.checkNotNullNamed(arrCopy, StringDecoder.decode("", ""));
        arr = arrCopy;
        _size = other._size;
        head = other.head;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public ReverseCircularArray<T> clone() {
        return new ReverseCircularArray<>(this);
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayIterator();
    }

    @SuppressWarnings("unchecked")
    public final T get(int index) {
        if (_size != 0 && index < _size && index >= 0) {
            // Example with capacity 3 after adding a, b, c and d: head moves 0→2→1→0→2, leaving
            // arr = [c, b, d] with head 2. get(0) reads arr[2]=d, get(1) reads arr[0]=c and get(2)
            // reads arr[1]=b.
            return (T) arr[(head + index) % arr.length];
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    public final int getSize() {
        return _size;
    }

    public final int getMaxIndex() {
        return this._size - 1;
    }

    // New elements go in front of the previous head, overwriting the oldest once full
    public final void add(T t) {
        // Adding arr.length before the modulo keeps the result non-negative, because Java's %
        // would give -1 when head is 0.
        head = (head - 1 + arr.length) % arr.length;
        arr[head] = (Object) t;
        if (_size < arr.length) {
            _size++;
        }
    }

    public final List<T> toList() {
        return CollectionsKt.toList(SequencesKt.asIterable(SequencesKt.asSequence(iterator())));
    }

    private final class ArrayIterator implements java.util.Iterator<T>, Marker {
        /**
         * hasNext reads getSize on every call, and calling next past the end throws
         * IndexOutOfBoundsException from get.
         */
        private final AtomicInteger index;

        public ArrayIterator() {
            this.index = new AtomicInteger(0);
        }

        @Override
        public boolean hasNext() {
            return this.index.get() < getSize();
        }

        @Override
        public T next() {
            int i = this.index.getAndIncrement();
            return get(i);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException(StringDecoder.decode("", ""));
        }
    }
}

package com.fenviza.game.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.sequences.SequencesKt;

import nemesis.Marker;
import nemesis.StringDecoder;

public final class CircularArray<T> implements Iterable<T>, Cloneable, Marker {
   private final Object[] arr;
   private int tail;
   private int _size;

   public CircularArray(int capacity) {
      this.arr = new Object[capacity];
      this.tail = -1;
   }

   public CircularArray(CircularArray<T> array) {
      this.arr = Arrays.copyOf(array.arr, array.arr.length);
      this._size = array._size;
      this.tail = array.tail;
   }

   @Override
   public CircularArray<T> clone() {
      return new CircularArray<>(this);
   }

   public final void add(T element) {
      this.tail = (this.tail + 1) % this.arr.length;
      this.arr[this.tail] = element;
      if (this._size < this.arr.length) {
         this._size++;
      }
   }

   public final T get(int index) {
      if (this._size != 0 && index < this._size && index >= 0) {
         return this._size == this.arr.length ? (T) this.arr[(this.getHead() + index) % this.arr.length] : (T) this.arr[index];
      } else {
         throw new IndexOutOfBoundsException(String.valueOf(index));
      }
   }

   public final int getMaxIndex() {
      return this._size - 1;
   }

   // Once the buffer is full, the oldest element sits right after the tail.
   private final int getHead() {
      return this._size == this.arr.length ? (this.tail + 1) % this._size : 0;
   }

   public final int getSize() {
      return this._size;
   }

   @Override
   public Iterator<T> iterator() {
      final class ArrayIterator implements Iterator<T>, Marker {
         private final AtomicInteger index = new AtomicInteger(0);

         @Override
         public boolean hasNext() {
            return this.index.get() < CircularArray.this.getSize();
         }

         @Override
         public T next() {
            return CircularArray.this.get(this.index.getAndIncrement());
         }

         @Override
         public void remove() {
            throw new UnsupportedOperationException(StringDecoder.decode("", ""));
         }
      }
      return new ArrayIterator();
   }

   public final List<T> toList() {
      return SequencesKt.toList(SequencesKt.asSequence(this.iterator()));
   }
}

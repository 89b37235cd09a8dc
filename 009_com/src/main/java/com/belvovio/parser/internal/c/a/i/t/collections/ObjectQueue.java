/*
 * Enqueue writes at tail, and dequeue and peek read at head; both indices wrap modulo the array
 * length. When count reaches the array length, grow uses copyTo to lay the elements out in queue
 * order in a larger array and resets head to 0. modCount rises on each enqueue, dequeue and clear,
 * and the nested cursor compares it with the value it captured, so it rejects use after a change.
 */
package com.belvovio.parser.internal.c.a.i.t.collections;

import com.belvovio.parser.internal.common.shared.bundled.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.common.shared.bundled.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.shared.bundled.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.common.shared.bundled.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.common.shared.bundled.system.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.util.Arrays;
import java.util.Iterator;

/**
 * <p>Growable first-in first-out queue backed by a circular array.</p>
 */
@Attribute2
public class ObjectQueue implements IDeepCloneable, Container2, Traversable {
   /**
    * Ring storage; dequeue and clear null the slots they release, so slots outside the live range
    * hold no elements.
    */
   private Object[] items;
   /**
    * Index of the oldest element; tail is the next free slot, and when the queue is not full tail
    * equals (head + count) modulo the length.
    */
   private int head = 0;
   private int count = 0;
   private int tail = 0;
   /**
    * Growth factor times 100, truncated to an int; 2.0 gives 200, so grow doubles the array.
    */
   private int growthPercent;

   /**
    * Bumped on each mutation so that a QueueIterator created earlier sees the change and throws.
    */
   private int modCount = 0;

   public ObjectQueue() {
      this(32, 2.0F);
   }

   public ObjectQueue(int capacity) {
      this(capacity, 2.0F);
   }

   public ObjectQueue(final int capacity, final float growFactor) {
      if (capacity < 0) {
         throw new ArgumentOutOfRangeException2("capacity", "Needs a non-negative number");
      }

      // Also rejects NaN, because NaN fails both comparisons.
      if (!(growFactor >= 1 && growFactor <= 10)) {
         throw new ArgumentOutOfRangeException2("growFactor", "Queue growth factor must be between 1.0 and 10.0, inclusive");
      }

      this.items = new Object[capacity];

      this.growthPercent = (int) (100 * growFactor);
   }

   @Override
   public int size() {
      return this.count;
   }

   @Override
   public Object asObject() {
      return this;
   }

   @Override
   public void copyTo(final NetArray netArray, final int index) {
      if (netArray == null) {
         throw new ArgumentNullException2("array");
      }

      if (index < 0) {
         throw new ArgumentOutOfRangeException2("index");
      }

      // Rejects a multi-dimensional target, a start index past the end (index 0 passes even for an
      // empty array) and a target with fewer than count free slots from index.
      if ((netArray.getRank() > 1)
            || (index != 0 && index >= netArray.getLength())
            || (this.count > (netArray.getLength() - index))) {
         throw new ArgumentException2();
      }

      // Slots from head to the array end; later elements wrap to slot 0. For example, with length
      // 8, head 6 and count 4, items[6..7] go to index and items[0..1] go to index+2.
      int firstPart = this.items.length - this.head;

      NetArray.copyRange(NetArray.wrap(this.items), this.head, netArray, index, Math.min(this.count, firstPart));
      if (this.count > firstPart) {
         NetArray.copyRange(NetArray.wrap(this.items), 0, netArray, index + firstPart, this.count - firstPart);
      }
   }

   @Override
   public Cursor iterator2() {
      return new QueueIterator(this);
   }

   @Attribute2
   private static class QueueIterator implements IDeepCloneable, Cursor {

      private final ObjectQueue queue;
      private int expectedModCount;
      /**
       * Position relative to head: -1 before the first hasNext and Integer.MAX_VALUE once the
       * cursor is exhausted.
       */
      private int index;

      QueueIterator(final ObjectQueue objectQueue) {
         this.queue = objectQueue;
         this.expectedModCount = objectQueue.modCount;
         this.index = -1;
      }

      @Override
      public Object deepClone() {
         QueueIterator result = new QueueIterator(this.queue);
         result.expectedModCount = this.expectedModCount;
         result.index = this.index;
         return result;
      }

      @Override
      public Object next() {
         if (this.expectedModCount != this.queue.modCount
               || this.index < 0
               || this.index >= this.queue.count) {
            throw new InvalidOperationException2();
         }

         return this.queue.items[(this.queue.head + this.index) % this.queue.items.length];
      }

      @Override
      public boolean hasNext() {
         if (this.expectedModCount != this.queue.modCount) {
            throw new InvalidOperationException2();
         }

         // With count 3, calls return true for positions 0, 1 and 2; the fourth finds index 2 >=
         // 2, returns false and parks the index, so a later next throws.
         if (this.index >= this.queue.count - 1) {
            this.index = Integer.MAX_VALUE;
            return false;
         }

         this.index++;
         return true;
      }

      @Override
      public void remove() {
         throw new NotImplementedException2();
      }
   }

   @Override
   public Iterator iterator() {
      return iterator2();
   }

   public void clear() {
      this.modCount++;

      this.head = 0;
      this.count = 0;
      this.tail = 0;

      // Nulls every slot, not only the live range, so the queue keeps no references to cleared
      // elements.
      for (int i = this.items.length - 1; i >= 0; --i) {
         this.items[i] = null;
      }
   }

   @Override
   public Object deepClone() {
      // Copies the whole ring and keeps head and tail unchanged, so the element positions line up
      // with the source.
      ObjectQueue queue = new ObjectQueue(this.items.length);
      queue.growthPercent = this.growthPercent;
      NetArray.copyArrayRange(this.items, 0, queue.items, 0, this.items.length);
      queue.head = this.head;
      queue.count = this.count;
      queue.tail = this.tail;
      return queue;
   }

   public Object dequeue() {
      this.modCount++;

      if (this.count < 1) {
         throw new InvalidOperationException2();
      }

      final Object result = this.items[this.head];
      // Clears the slot so the queue no longer references the dequeued element.
      this.items[this.head] = null;

      this.head = (this.head + 1) % this.items.length;
      --this.count;

      return result;
   }

   public void enqueue(final Object value) {
      this.modCount++;

      // The ring is full (tail has reached head), so grow runs before the write; this also covers
      // capacity 0, since a count of 0 equals a length of 0.
      if (this.count == this.items.length) {
         this.grow();
      }

      this.items[this.tail] = value;
      this.tail = (this.tail + 1) % this.items.length;
      ++this.count;
   }


   public Object peek() {
      if (this.count < 1) {
         throw new InvalidOperationException2();
      }
      return this.items[this.head];
   }

   public <T> T[] toArray(T[] array) {
      // elements in queue order, starting at head and wrapping around the ring
      Object[] ordered = new Object[this.count];
      // Without wraparound firstPart equals count, and the second copy moves zero elements.
      int firstPart = Math.min(this.count, this.items.length - this.head);
      System.arraycopy(this.items, this.head, ordered, 0, firstPart);
      System.arraycopy(this.items, 0, ordered, firstPart, this.count - firstPart);

      // If the argument is too short, returns a new array of its runtime type and leaves the
      // argument unchanged.
      if (array.length < this.count) {
         return (T[]) Arrays.copyOf(ordered, this.count, array.getClass());
      }

      System.arraycopy(ordered, 0, array, 0, this.count);
      // If the caller's array is longer, marks the end of the elements with null, as
      // Collection.toArray does.
      if (array.length > this.count) {
         array[this.count] = null;
      }

      return array;
   }

   private void grow() {
      // For example, length 32 at 200 gives 64; a factor of 1.0 gives newSize equal to the length,
      // so the floor below adds one slot, and length 0 grows to 1.
      int newSize = this.items.length * growthPercent / 100;

      if (newSize < this.items.length + 1) {
         newSize = this.items.length + 1;
      }

      Object[] newArray = new Object[newSize];
      // copyTo unrolls the ring so the elements land at 0..count-1 in queue order, which lets head
      // reset to 0.
      this.copyTo(NetArray.wrap(newArray), 0);

      this.items = newArray;
      this.head = 0;
      // Here count equals the old length, which is smaller than newSize, so tail stays in range
      // without a modulo.
      this.tail = this.head + count;
   }
}

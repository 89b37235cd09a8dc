/*
 * A growable last-in-first-out collection backed by an Object array. id counts the stored
 * elements, and slot id-1 holds the top. Each push and pop bumps version, so a StackIterator made
 * earlier throws from hasNext or reset once the stack has changed. The iterator walks from the top
 * down, and copyTo writes elements in the same top-first order.
 */
package com.belvovio.parser.internal.c.a.e.i.collections;

import com.belvovio.parser.internal.conversion.ArrayHelper;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ICollection;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.generic.IEnumerator;
import com.belvovio.parser.internal.core.engine.imaging.system.collections.generic.ISizedCollection;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.ArrayTypeMismatchException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;

import java.util.Arrays;

public class Stack<T> implements ICollection,
        com.belvovio.parser.internal.collections.ICollection<T> {
    /**
     * Stays null until the first push unless the sized-collection constructor fills it; slots at
     * id and beyond are unused.
     */
    private Object[] items;
    /**
     * Element count and index of the next free slot.
     */
    private int id;
    /**
     * Compared by StackIterator to detect changes; it only grows.
     */
    private int version;

    public Stack() {
    }

    /**
     * Elements are pushed in the collection's iteration order, so the last one iterated ends up on
     * top.
     */
    public Stack(com.belvovio.parser.internal.collections.ICollection<T> icollection) {
        if (icollection == null) {
            throw new ArgumentNullException2("collection");
        }
        for (T t : icollection) {
            this.push(t);
        }
    }

    /**
     * The array is sized exactly to the collection, so the next push finds it full and doubles it;
     * the last copied element becomes the top.
     */
    public Stack(ISizedCollection<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        } else {
            if (collection != null) {
                this.id = collection.size();
                this.items = new Object[this.id];
                collection.copyToTArray((T[]) this.items, 0);
                return;
            }
        }
    }

    public boolean contains(T item) {
        return this.items == null ? false : ArrayHelper.indexOf(this.items, item, 0, this.id) != -1;
    }

    public T peek() {
        if (this.id == 0) {
            throw new InvalidOperationException2();
        } else {
            return (T) this.items[this.id - 1];
        }
    }

    /**
     * The vacated slot is cleared after reading so the array drops its reference to the popped
     * element.
     */
    public T pop() {
        if (this.id == 0) {
            throw new InvalidOperationException2();
        } else {
            ++this.version;
            Object item = this.items[--this.id];
            this.items[this.id] = null;
            return (T) item;
        }
    }

    public void push(T item) {
        // Grows when full: an empty stack gets 16 slots, otherwise capacity doubles from the
        // count, e.g. 16 elements grow to 32 slots.
        if (this.items == null || this.id == this.items.length) {
            if (this.items == null) {
                this.items = new Object[16];
            }

            this.items = Arrays.copyOf(this.items, this.id == 0 ? 16 : 2 * this.id);
        }

        ++this.version;
        this.items[this.id++] = item;
    }

    @Override
    public int size() {
        return this.id;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public void copyTo(SystemArray dest, int idx) {
        try {
            if (dest == null) {
                throw new ArgumentNullException2();
            } else {
                // With no array yet the stack is empty, so nothing is checked or copied.
                if (this.items != null) {
                    if (idx < 0) {
                        throw new ArgumentOutOfRangeException2("idx");
                    }

                    if (idx > dest.getLength()) {
                        throw new ArgumentOutOfRangeException2("idx");
                    }

                    // The elements must fit after idx: a 10-slot destination with idx 7 leaves 3
                    // slots and rejects a stack of 4.
                    if (this.id > dest.getLength() - idx) {
                        throw new ArgumentException2("idx");
                    }

                    // copied in the order the elements would be popped
                    SystemArray.copyRange(SystemArray.wrap(this.items), 0, dest, idx, this.id);
                    // Flipping the copied block puts the top element at dest[idx], e.g.
                    // bottom-to-top A,B,C becomes C,B,A.
                    SystemArray.reverseRange(dest, idx, this.id);
                }

            }
        } catch (ArrayTypeMismatchException2 ex) {
            // An element type the destination cannot hold is reported as an argument error.
            throw new ArgumentException2();
        }
    }

    public StackIterator<T> iterator() {
        return new StackIterator<T>(this);
    }

    /**
     * Top-down cursor over a Stack. hasNext must be called before each next, since next reads the
     * current slot without advancing.
     */
    public static class StackIterator<T> extends CloneableBase implements IEnumerator<T>, Disposable {
        private Stack<T> stack;
        private int _index;
        private int _version;

        public StackIterator() {
        }

        StackIterator(Stack<T> stack) {
            this.stack = stack;
            // -2 marks an iteration that has not started yet, -1 a finished one
            this._index = -2;
            this._version = this.stack.version;
        }

        public void dispose() {
            // Marks the iteration finished, so hasNext returns false while the stack is unchanged.
            this._index = -1;
        }

        /**
         * The first call starts at id, and every call steps down one: for 3 elements _index goes
         * 2, 1, 0 returning true, then -1 returning false, where it stays.
         */
        public boolean hasNext() {
            if (this._version != this.stack.version) {
                throw new IllegalStateException();
            } else {
                if (this._index == -2) {
                    this._index = this.stack.id;
                }

                return this._index == -1 ? false : --this._index != -1;
            }
        }

        /**
         * Fails before the first hasNext or after the end; the version is not checked here.
         */
        public T next() {
            if (this._index < 0) {
                throw new InvalidOperationException2();
            } else {
                return (T) this.stack.items[this._index];
            }
        }

        /**
         * Returns to the not-started state so the next hasNext begins again at the top.
         */
        public void reset() {
            if (this._version != this.stack.version) {
                throw new IllegalStateException();
            } else {
                this._index = -2;
            }
        }

        @Override
        public void remove() {
            throw new NotImplementedException2();
        }

        /**
         * The copy shares the same stack but has its own position, so it advances independently.
         */
        public void copyStateTo(StackIterator target) {
            target.stack = this.stack;
            target._index = this._index;
            target._version = this._version;
        }

        public StackIterator duplicate() {
            StackIterator copy = new StackIterator();
            this.copyStateTo(copy);
            return copy;
        }

        public Object clone() {
            return this.duplicate();
        }

        private boolean isEqual(StackIterator other) {
            return ObjectHelper.areEqual(other.stack, this.stack) && other._index == this._index
                    && other._version == this._version;
        }

        public boolean equals(Object obj) {
            assert obj != null;

            if (ObjectHelper.isSameReference((Object) null, obj)) {
                return false;
            } else if (ObjectHelper.isSameReference(this, obj)) {
                return true;
            } else {
                return !(obj instanceof StackIterator) ? false : this.isEqual((StackIterator) obj);
            }
        }

        public int hashCode() {
            return 31 * (31 * (this.stack != null ? this.stack.hashCode() : 0) + this._index) + this._version;
        }

        /**
         * Clone and CloneTo satisfy CloneableBase by delegating to duplicate and copyStateTo.
         */
        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object obj) {
            this.copyStateTo((StackIterator) obj);
        }
    }
}

/*
 * Keeps values in a doubly linked ring of ListNode objects, where head is the first element and
 * head.previous is the last, so both ends are reached without a walk. Every add, remove and clear
 * bumps a version counter. CircularListEnumerator records that counter when it is created and
 * refuses to go on once the counter differs. Search, containment and copying each walk the ring
 * from head until they come back to it. Removal goes through findNode and then removeNode, which
 * relinks the neighbours through ListNode.unlink.
 */
package com.belvovio.parser.internal.c.a.e.i.collections;

import com.belvovio.parser.internal.bundled.imaging.engine.impl.ccitt.CcittReader;
import com.belvovio.parser.internal.bundled.imaging.engine.impl.numerics.NumericConverter;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ICollection;
import com.belvovio.parser.internal.bundled.imaging.engine.system.collections.generic.IEnumerator;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.ObjectDisposedException2;

public class CircularLinkedList<T> implements ICollection<T> {
    private final Object lock = new Object();
    /**
     * Number of nodes in the ring; size() narrows it to int through NumericConverter.
     */
    private long count;
    /**
     * First node, or null when the list is empty. The last node stays at head.previous because
     * every insertion splices in just before head.
     */
    ListNode<T> head;
    /**
     * Incremented by every add, remove and clear, so enumerators can detect changes made after
     * they were created.
     */
    private long version;

    /**
     * Rejects null and any node whose owner is not this list, which includes nodes already
     * removed, since unlink clears the owner.
     */
    private void validateNode(ListNode<T> node) {
        if (node == null) {
            throw new ArgumentNullException2("node");
        }
        if (node.getOwner() != this) {
            throw new InvalidOperationException2();
        }
    }

    /**
     * Splices the new node in before the current head and then makes it the head, so it becomes
     * first while the old last node stays at head.previous. On an empty list the node links to
     * itself.
     */
    public ListNode<T> addFirst(T value) {
        ListNode<T> last;
        if (head == null) {
            last = new ListNode(this, value);
        } else {
            last = new ListNode<>(this, value, head.previous, head);
        }
        count++;
        version++;
        head = last;
        return last;
    }

    /**
     * Does the same splice as addFirst but leaves head in place, so the node lands just before
     * head, which in a ring is the last position. Only an empty list sets head.
     */
    public ListNode<T> addLast(T value) {
        ListNode<T> last;
        if (head == null) {
            last = new ListNode(this, value);
            head = last;
        } else {
            last = new ListNode<>(this, value, head.previous, head);
        }
        count++;
        version++;
        return last;
    }

    /**
     * Bumping version here makes any open enumerator throw on its next hasNext or reset.
     */
    @Override
    public void clear() {
        this.count = NumericConverter.toLong(0, 9);
        this.head = null;
        this.version++;
    }

    /**
     * Makes one pass around the ring. A null value matches a null node value; otherwise
     * value.equals is applied to the node value after NumericConverter.unwrap.
     */
    @Override
    public boolean containsItem(T value) {
        ListNode<T> current = head;
        if (current == null)
            return false;
        do {
            if ((value == null && current.getValue() == null) || (value != null && value.equals(NumericConverter.unwrap(current.getValue())))) {
                return true;
            }
            current = current.next;
        } while (current != head);
        return false;
    }

    /**
     * Checks the target before writing anything: it must be non-null, index must not be below the
     * lower bound, the array must have one dimension, and there must be enough room from index
     * onward. Values are then copied in ring order, starting at head.
     */
    @Override
    public void copyToTArray(T[] array, int index) {
        if (array == null)
            throw new ArgumentNullException2("array");
        if (NumericConverter.toLong(NumericConverter.toLong(index, 9), 10)
                < NumericConverter.toLong(NumericConverter.toLong(SystemArray.wrap(array).getLowerBound(0), 9), 10))
            throw new ArgumentOutOfRangeException2("index");
        if (SystemArray.wrap(array).getRank() != 1)
            throw new ArgumentException2("array", "Array is multidimensional");
        if (SystemArray.wrap(array).getLength() < NumericConverter.toLong(count, 10))
            throw new ArgumentException2("number of items exceeds capacity");
        // Room from index is length minus index plus lower bound. With length 5, lower bound 0,
        // index 3 and 3 items, 5 - 3 + 0 = 2 is less than 3, so this throws.
        if (SystemArray.wrap(array).getLength() - index + SystemArray.wrap(array).getLowerBound(0)
                < NumericConverter.toLong(count, 10))
            throw new ArgumentOutOfRangeException2("number of items exceeds capacity");
        if (index < 0)
            throw new ArgumentOutOfRangeException2();
        ListNode<T> current = this.head;
        if (this.head == null)
            return;
        do {
            array[index] = current.getValue();
            index++;
            current = current.next;
        } while (current != head);
    }


    /**
     * Uses the same null and unwrap matching as containsItem and returns the first match in ring
     * order, or null when the list is empty or nothing matches.
     */
    public ListNode<T> findNode(T value) {
        ListNode<T> current = this.head;
        if (current == null)
            return null;
        do {
            if ((value == null && current.getValue() == null) || (value != null && value.equals(NumericConverter.unwrap(current.getValue())))) {
                return current;
            }
            current = current.next;
        } while (current != head);
        return null;
    }

    @Override
    public CircularLinkedList.CircularListEnumerator iterator() {
        return new CircularListEnumerator<T>(this);
    }

    /**
     * Only the first match reached from head is removed; later duplicates stay.
     */
    @Override
    public boolean removeItem(T value) {
        ListNode<T> node = findNode(value);
        if (node == null)
            return false;
        removeNode(node);
        return true;
    }

    /**
     * validateNode throws before any state changes. Head is moved before unlink because unlink
     * nulls the node's next link. Removing the only node leaves head null rather than pointing at
     * a detached node.
     */
    public void removeNode(ListNode<T> node) {
        validateNode(node);
        count--;
        if (NumericConverter.toLong(Long.valueOf(count), 10) == 0) {
            head = null;
        } else if (node == head) {
            head = head.next;
        }
        version++;
        node.unlink();
    }

    @Override
    public void addItem(T item) {
        addLast(item);
    }

    @Override
    public int size() {
        return NumericConverter.toInt(Long.valueOf(count), 10);
    }

    public ListNode<T> getFirst() {
        return head;
    }

    /**
     * The ring keeps the last node at head.previous, so no walk is needed.
     */
    public ListNode<T> getLast() {
        return head != null ? head.previous : null;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * In this enumerator hasNext does the advancing and next only returns the value at the current
     * position, so each next must follow a successful hasNext. A null list field means disposed;
     * next, hasNext, reset and dispose then throw ObjectDisposedException2.
     */
    public static class CircularListEnumerator<T> extends CloneableBase implements IEnumerator<T>, Disposable {

        private CircularLinkedList<T> list;
        private long expectedVersion;
        private ListNode<T> current;
        private int index;
        private CcittReader state = null;

        /**
         * Leaves list null, so the instance acts as disposed until copyTo fills it, as copy does.
         */
        public CircularListEnumerator() {
        }

        /**
         * Captures the list's version now. A null current with index -1 means the position is
         * before the first element.
         */
        CircularListEnumerator(CircularLinkedList<T> list) {
            this.list = list;
            this.current = null;
            this.index = -1;
            expectedVersion = list.version;
        }

        /**
         * Returns the value reached by the last hasNext, or null before the first step or after
         * the end. It does no version check.
         */
        @Override
        public T next() {
            if (list == null)
                throw new ObjectDisposedException2(null);
            if (current == null)
                return null;
            return current.getValue();
        }

        /**
         * Steps from before-start to head, or otherwise to current.next, and reaching head again
         * ends the pass. For a ring A, B the calls give true (A, index 0), true (B, index 1), then
         * false with index back at -1.
         */
        @Override
        public boolean hasNext() {
            if (list == null)
                throw new ObjectDisposedException2(null);
            if (NumericConverter.toLong(Long.valueOf(expectedVersion), 10)
                    != NumericConverter.toLong(Long.valueOf(list.version), 10))
                throw new InvalidOperationException2("list modified");
            if (current == null)
                current = list.head;
            else {
                current = current.next;
                if (current == list.head)
                    current = null;
            }
            if (current == null) {
                index = -1;
                return false;
            }
            index++;
            return true;
        }

        /**
         * Rewinds to before the first element. It still fails if the list changed, because the
         * captured version is not refreshed.
         */
        @Override
        public void reset() {
            if (list == null)
                throw new ObjectDisposedException2(null);
            if (NumericConverter.toLong(Long.valueOf(expectedVersion), 10)
                    != NumericConverter.toLong(Long.valueOf(list.version), 10))
                throw new InvalidOperationException2("list modified");

            current = null;
            index = -1;
        }

        /**
         * Nulls the list reference so later calls throw; a second dispose throws as well.
         */
        @Override
        public void dispose() {
            if (list == null)
                throw new ObjectDisposedException2(null);
            current = null;
            list = null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Copies the fields by reference, so both enumerators share the same list and state
         * objects but advance independently.
         */
        public void copyTo(CircularListEnumerator target) {
            target.list = this.list;
            target.current = this.current;
            target.index = this.index;
            target.expectedVersion = this.expectedVersion;
            target.state = this.state;
        }

        public CircularListEnumerator copy() {
            CircularListEnumerator result = new CircularListEnumerator();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares list, current, index, expected version and state one by one through
         * ObjectHelper.areEqual.
         */
        private boolean stateEquals(CircularListEnumerator other) {
            return ((((ObjectHelper.areEqual(other.list, list)
                    && ObjectHelper.areEqual(other.current, current))
                    && other.index == index)
                    && other.expectedVersion == expectedVersion)
                    && ObjectHelper.areEqual(other.state, state));
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.isSameReference(null, obj)) {
                return false;
            }
            if (ObjectHelper.isSameReference(this, obj)) {
                return true;
            }
            if (!(obj instanceof CircularListEnumerator)) {
                return false;
            }
            return stateEquals((CircularLinkedList.CircularListEnumerator) obj);
        }

        /**
         * Mixes each field with the multiply-by-31 step. The long version is folded into an int by
         * XORing its high and low halves.
         */
        @Override
        public int hashCode() {
            int hashCode = 0;
            hashCode = 31 * hashCode + (this.list != null ? this.list.hashCode() : 0);
            hashCode = 31 * hashCode + (this.current != null ? this.current.hashCode() : 0);
            hashCode = 31 * hashCode + this.index;
            hashCode = 31 * hashCode + (int) (this.expectedVersion ^ (this.expectedVersion >>> 32));
            hashCode = 31 * hashCode + (this.state != null ? this.state.hashCode() : 0);
            return hashCode;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * The cast throws ClassCastException for anything other than a CircularListEnumerator.
         */
        @Override
        public void CloneTo(Object obj) {
            copyTo((CircularLinkedList.CircularListEnumerator) obj);
        }
    }
}

package com.belvovio.parser.internal.core.ported.lib.runtime.collections.Generic;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.ported.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.ported.lib.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.ported.lib.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.ported.lib.system.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ArrayHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.AbstractComparer;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.core.ported.lib.system.util2.SyncRootMarker;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.AnnotationPredicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/*
A strongly typed list backed by a resizable array.
 */
@Attribute2
public class ItemList<T> implements GenericList<T>, List<T> {
    /**
     * Slots from size up to items.length are spare capacity. The removal paths keep them null.
     */
    private Object[] items;
    private int size;
    private int version;

    @SyncRootMarker
    private final Object syncRoot = new Object();

    /*
    When overridden in a derived class, gets the current version of the collection.
     */
    protected int getVersion() {
        // Enumerators compare this value against the one they captured to detect changes.
        return version;
    }

    /*
    Adds an object to the end of the ItemList<T>.
    item:
    The object to be added to the end of the ItemList<T>. The value can be null.
     */
    @Override
    public void addItem(T item) {
        if (size == items.length) {
            ensureCapacity(1);
        }
        items[size++] = item;
        version++;
    }

    private void ensureCapacity(int count) {
        int required = size + count;
        if (required > items.length) {
            // Capacity at least doubles, never drops below 4, and always covers the request. Going
            // from 0 gives 4, from 4 gives 8, and a 10-element list needing 20 gets 20.
            setCapacity(Math.max(Math.max(getCapacity() * 2, 4), required));
        }
    }

    private void checkRange(int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException2("Parameter name: index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException2("Parameter name: count");
        }
        // Both sides are widened to unsigned longs. A negative int becomes a huge value and fails
        // the test, and the long sum cannot overflow. With index 1 and count Integer.MAX_VALUE,
        // the int sum would wrap negative, but the long sum 2147483648 exceeds size.
        if ((index & 0xffffffffL) + (count & 0xffffffffL) > (size & 0xffffffffL)) {
            throw new ArgumentException2("index and count exceed length of list");
        }
    }

    private void addEnumerable(IEnumerable<T> collection) {
            for (T item : collection) {
                addItem(item);
            }
    }

    /*
    Adds the elements of the specified collection to the end of the ItemList<T>.
    collection:
    The collection whose elements should be added to the end of the ItemList<T>. The collection itself cannot be null, but it can contain elements that are null.
     */
    public void addCollection(IEnumerable<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }
        addEnumerable(collection);
        // The version has already changed once per added element, and it changes once more here.
        version++;
    }

    /*
    Adds the elements of the specified array to the end of the ItemList<T>.
    collection:
    The array whose elements should be added to the end of the ItemList<T>. The array itself cannot be null, but it can contain elements that are null.
     */
    public void addRange(T[] collection) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }
        for (T item : collection) {
            addItem(item);
        }
        version++;
    }

    /*
    Searches the sorted ItemList<T> for an element using a binary search.
    item:
    The object to locate. The value can be null.
    Returns:
    The zero-based index of item in the sorted ItemList<T>, if item is found; otherwise, a negative number.
    The ItemList<T> must already be sorted. If the ItemList<T> is not sorted, the result may be incorrect.
     */
    public int binarySearch(T item) {
        // Only the first size slots are searched, and the spare capacity is ignored.
        return ArrayHelper.binarySearch(this.items, 0, this.size, item);
    }

    /*
    Removes all elements from the ItemList<T>.
     */
    @Override
    public void clear() {
        // The whole backing array is nulled, not just the used part. Capacity is kept.
        ArrayHelper.clear(this.items, 0, this.items.length);
        this.size = 0;
        this.version++;
    }

    /*
    Copies the entire ItemList<T> to a compatible one-dimensional array, starting at the beginning of the target array.
    array:
    The one-dimensional array that is the destination of the elements copied from ItemList<T>.
     */
    public void copyTo(T[] array) {
        // The target must have room for size elements from slot 0.
        NetArray.copyArrayRange(this.items, 0, array, 0, size);
    }

    /*
    Copies the entire ItemList<T> to a compatible one-dimensional array, starting at the specified index of the target array.
    array:
    The one-dimensional array that is the destination of the elements copied from ItemList<T>.
    arrayIndex:
    The zero-based index in array at which copying begins.
     */
    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        NetArray.copyArrayRange(this.items, 0, array, arrayIndex, size);
    }

    /*
    Searches for an element that matches the conditions defined by the specified predicate, and returns the first occurrence within the entire ItemList<T>.
    match:
    The predicate that defines the conditions of the element to search for.
    Returns:
    The first element that matches the conditions defined by the specified predicate, if found; otherwise, null.

    Exceptions:
    ArgumentNullException2
    match is null.

    The elements of the current ItemList<T> are individually passed to the predicate, and processing is stopped when a match is found.

    This method is an O(n) operation, where n is Count.

     */
    public T find(AnnotationPredicate<T> match) {
        checkPredicate(match);
        int index = findIndex(0, size, match);
        // A null result is ambiguous when the list holds nulls. The index form distinguishes "not
        // found" from a stored null.
        return index != -1 ? (T) this.items[index] : (T)null;
    }

    static <T> void checkPredicate(AnnotationPredicate<T> match) {
        if (match == null)
            throw new ArgumentNullException2("match");
    }

    private int findIndex(int startIndex, int count, AnnotationPredicate<T> match) {
        // There is no bounds check here. Callers pass a range inside [0, size).
        int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; i++) {
            if (match.test((T) items[i])) {
                return i;
            }
        }
        return -1;
    }

    /*
    Performs the specified action on each element of the ItemList<T>.
    action:
    The callback to perform on each element of the ItemList<T>.
    Exceptions:
    ArgumentNullException2
    action is null.

    To apply an action to a subset of the elements in the ItemList<T> instead of all of the elements, use the getRange method.

    This method is an O(n) operation, where n is Count.

     */
    public void forEach(Callback<T> action) {
        if (action == null) {
            throw new ArgumentNullException2("action");
        }

        for (int i = 0; i < size; i++) {
            action.invoke((T) items[i]);
        }
    }

    /*
    Returns an enumerator that iterates through the ItemList<T>.
    Returns:
    An Enumerator for the ItemList<T>.
     */
    public Enumerator<T> getEnumerator() {
        return new Enumerator(this);
    }

    /*
    Creates a shallow copy of a range of elements in the source ItemList<T>.
    index:
    The zero-based ItemList<T> index at which the range starts.
    count:
    The number of elements in the range.
    Returns:
    A shallow copy of a range of elements in the source ItemList<T>.
    Exceptions:
    ArgumentOutOfRangeException2
    index is less than 0.

    ArgumentOutOfRangeException2
    count is less than 0.

    ArgumentException2
    index and count do not denote a valid range of elements in the ItemList<T>.
     */
    public ItemList<T> getRange(int index, int count) {
        this.checkRange(index, count);
        Object[] newItems = new Object[count];
        NetArray.copyArrayRange(this.items, index, newItems, 0, count);
        // The new list is shallow: it gets its own array but refers to the same element objects.
        return new ItemList<T>((T[]) newItems, count);
    }

    /*
    Searches for the specified object and returns the zero-based index of the first occurrence within the entire ItemList<T>.
    item:
    The object to locate in the ItemList<T>. The value can be null.
    Returns:
    The zero-based index of the first occurrence of item within the entire ItemList<T>, if found; otherwise, –1.
     */
    public int indexOfItem(T item) {
        return NetArray.indexOfRange(this.items, item, 0, this.size);
    }

    private void shiftItems(int index, int count) {
        // A negative count closes a gap of -count slots at index, and a positive count opens one.
        // In the closing case the copy source moves to index - count, and it lands at index. For
        // example, with index 2, count -1 and size 5, items[3..4] move to [2..3], size becomes 4,
        // and slot 4 is nulled. A positive count needs capacity for size + count, which callers
        // ensure first.
        if (count < 0) {
            index -= count;
        }
        if (index < size) {
            NetArray.copyArrayRange(this.items, index, this.items, index + count, size - index);
        }
        size += count;
        if (count < 0) {
            // Freed tail slots are nulled so the array holds no stale references beyond size.
            ArrayHelper.clear(this.items, size, -count);
        }
    }

    private void checkIndex(int index) {
        // index == size is allowed because it is a valid insertion point at the end.
        if (index < 0 || (index & 0xffffffffL) > (size & 0xffffffffL))
            throw new ArgumentOutOfRangeException2("Parameter name: index");
    }

    /*
    Inserts an element into the ItemList<T> at the specified index.
    index:
    The zero-based index at which item should be inserted.
    item:
    The object to insert. The value can be null.
    Exceptions:
    ArgumentOutOfRangeException2
    index is less than 0.
    -or-index is greater than Count.

    If Count already equals Capacity, the capacity of the ItemList<T> is increased by automatically reallocating the internal array before inserting the new element.
     */
    @Override
    public void insertItem(int index, T item) {
        this.checkIndex(index);
        if (size == items.length)
            ensureCapacity(1);
        shiftItems(index, 1);
        items[index] = item;
        ++this.version;
    }

    void insertSelf(int index) {
        // The current elements are snapshotted before the shift, because shifting the array would
        // overwrite the source mid-copy. For [a, b, c] inserted at 1, the result is [a, a, b, c,
        // b, c].
        Object className[] = new Object[size];
        copyToTArray((T[]) className, 0);
        // Inserting the list into itself needs room for twice the size. The count passed here is
        // size.
        this.ensureCapacity(this.size);
        this.shiftItems(index, className.length);
        NetArray.copyRange(NetArray.wrap(className), 0, NetArray.wrap(this.items), index, className.length);
    }

    /*
     *Inserts the elements of a collection into the ItemList<T> at the specified index.
     *index:
     *The zero-based index at which the new elements should be inserted.
     * collection:
     *The collection whose elements should be inserted into the ItemList<T>. The collection itself cannot be null, but it can contain elements that are null.
     *
     * Exceptions:
     *ArgumentNullException2
     *    collection is null.
     *
     *ArgumentOutOfRangeException2
     *    index is less than 0.
     *         -or-index is greater than Count.
     *
     *The order of the elements in the collection is preserved.
     **/
    public void insertCollection(int index, IEnumerable<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }
        this.checkIndex(index);
        if (collection == this)
            insertSelf(index);
        else {
            this.insertEnumerable(index, collection);
        }
        // The version is bumped once more on top of any per-element increments from insertItem.
        ++this.version;
    }

    private void insertEnumerable(int index, IEnumerable<T> collection) {
        for (T item : collection) {
            insertItem(index++, item);
        }
    }

    @Override
    public int lastIndexOf(Object item) {
        if (size == 0) {
            return -1;
        }
        // Empty lists return early because the start index size - 1 would be -1.
        return ArrayHelper.lastIndexOf((Object[]) items, item, size - 1, size);
    }

    /*
    Removes the first occurrence of a specific object from the ItemList<T>.
    item:
    The object to remove from the ItemList<T>. The value can be null.
    Returns:
    true if item is successfully removed; otherwise, false. This method also returns false if item was not found in the ItemList<T>.
    Only the first occurrence is removed; the elements after it move down one position.

    This method is an O(n) operation, where n is Count.
     */
    @Override
    public boolean removeItem(T item) {
        int index = indexOfItem(item);
        if (index != -1) {
            removeAt(index);
        }
        return index != -1;
    }

    public int removeAllMatching(AnnotationPredicate<T> match) {
        // This is a single-pass in-place compaction. It finds the first match, then moves each
        // later non-match down over the matched slots. Each element is tested exactly once. For
        // [1, 2, 3, 4] with an even test, matchIndex starts at 1, 3 moves to slot 1, 2 slots are
        // cleared, size becomes 2, and 2 is returned.
        this.checkPredicate(match);
        int first = 0;
        int second = 0;
        int matchIndex;
        for (matchIndex = 0 ; matchIndex < this.size; ++matchIndex) {
            if (match.test((T) this.items[matchIndex])) {
                break;
            }
        }
        if (matchIndex == this.size) {
            return 0;
        } else {
            // The version changes only when at least one element is removed.
            ++version;
            int readIndex;
            for (readIndex = matchIndex + 1; readIndex < size; ++readIndex) {
                if (!match.test((T) this.items[readIndex]))
                    this.items[matchIndex++] = this.items[readIndex];
            }
            if (readIndex - matchIndex > 0) {
                ArrayHelper.clear(this.items, matchIndex, readIndex - matchIndex);
            }
            this.size = matchIndex;
            // This returns the number of elements removed.
            return readIndex - matchIndex;
        }
    }

    /*
    Removes the element at the specified index of the ItemList<T>.
    index:
    The zero-based index of the element to remove.
    Exceptions:
    ArgumentOutOfRangeException2
    index is less than 0.
    -or-index is equal to or greater than Count.
    The elements after the removed element move down one position.

    To remove all the elements from the ItemList<T>, use the clear method.

     */
    @Override
    public void removeAt(int index) {
        if (index < 0 || (index & 0xffffffffL) >= (size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException2("Parameter name: index");
        }
        shiftItems(index, -1);
        ArrayHelper.clear(this.items, size, 1);
        ++version;
    }

    /*
    Removes a range of elements from the ItemList<T>.

    index:
    The zero-based starting index of the range of elements to remove.
    count:
    The number of elements to remove.
    Exceptions:
    ArgumentOutOfRangeException2
    index is less than 0.
    -or-count is less than 0.

    ArgumentException2
    index and count do not denote a valid range of elements in the ItemList<T>.
     */
    public void removeRange(int index, int count) {
        checkRange(index, count);
        // A zero count leaves the list and its version untouched.
        if (count > 0) {
            shiftItems(index, -count);
            ArrayHelper.clear(items, size, count);
            ++version;
        }

    }

    /*
    Reverses the order of the elements in the entire ItemList<T>.
     */
    public void reverse() {
        ArrayHelper.reverse(items, 0, size);
        ++version;
    }

    /*
    Reverses the order of the elements in the specified range.
    index:
    The zero-based starting index of the range to reverse.
    count:
    The number of elements in the range to reverse.
    Exceptions:
    ArgumentOutOfRangeException2
    index is less than 0.
    -or-count is less than 0.

    ArgumentException2
    index and count do not denote a valid range of elements in the ItemList<T>.
     */
    public void reverse(int index, int count) {
        checkRange(index, count);
        ArrayHelper.reverse(items, index, count);
        ++version;
    }

    /*
    Sorts the elements in the entire ItemList<T> in place, using their natural ordering.
     */
    public void sort() {
        // This uses natural ordering over the used part only. The elements must be mutually
        // Comparable.
        Arrays.sort(items, 0, size);
        ++version;
    }

    @Override
    public void sort(Comparator<? super T> comparer) {
        Arrays.sort((T[]) items, 0, size, comparer);
        ++version;
    }

    public void sortWith(AbstractComparer<T> comparer) {
        if (comparer == null) {
            throw new ArgumentNullException2("comparison");
        }
        // The AbstractComparer is adapted to a Comparator, and only [0, size) is sorted.
        Arrays.sort(items, 0, size, new ArrayHelper.ComparatorAdapter(comparer));
        ++version;
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // This follows the Collection contract. A short array is replaced by a new one of the same
        // runtime type. A longer one gets a null just after the last element.
        if (array.length < size)
            return (T[]) Arrays.copyOf(this.items, this.size, array.getClass());
        System.arraycopy(this.items, 0, array, 0, size);
        if (array.length > size)
            array[size] = null;

        return array;
    }

    /*
    Gets or sets the total number of elements the internal data structure can hold without resizing.
    value:
    The number of elements that the ItemList<T> can contain before resizing is required.
    Exceptions:
    ArgumentOutOfRangeException2
    Capacity is set to a value that is less than Count.

    Capacity is the number of elements that the ItemList<T> can hold. As elements are added to a ItemList<T>, the capacity is automatically increased as required by reallocating the internal array.

    Retrieving the value of this property is an O(1) operation; setting the property is an O(n) operation, where n is the new capacity.
     */
    public int getCapacity() {
        return items.length;
    }

    public void setCapacity(int value) {
        // The same unsigned test rejects negative values and values below size.
        if ((value & 0xffffffffL) < (size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException2();
        }
        items = Arrays.copyOf(items, value);
    }

    /*
    Gets the number of elements actually contained in the ItemList<T>.
    Returns:
    The number of elements actually contained in the ItemList<T>.
    Count is the number of elements that are actually in the ItemList<T>, as opposed to its capacity, which is the number of elements that the ItemList<T> can hold. As elements are added to the ItemList<T>, the capacity is automatically increased as required by reallocating the internal array. The capacity can be changed by setting the Capacity property explicitly.

    Retrieving the value of this property is an O(1) operation.
     */
    @Override
    public int size() {
        return size;
    }

    /*
    Gets or sets the element at the specified index.
    index:
    The zero-based index of the element to get or set.
    Returns:
    The element at the specified index.
    Exceptions:
    ArgumentOutOfRangeException2
    index is less than 0.-or-index is equal to or greater than Count.

    This implementation uses an internal (or backing) array to provide fast random-access to its contents.

    Retrieving the value of this property is an O(1) operation; setting the property is also an O(1) operation.
     */
    @Override
    public T get_Item(int index) {
        // There is no explicit negative test. As an unsigned value, -1 becomes 4294967295, which
        // is always at least size, so negative indexes are rejected here too.
        if ((index & 0xffffffffL) >= (size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException2("Parameter name: index");
        }
        return (T) items[index];
    }

    @Override
    public void set_Item(int index, T value) {
        checkIndex(index);
        // checkIndex accepts index == size for inserts, but a set needs an existing element, so
        // size is rejected here.
        if (index == size) {
            throw new ArgumentOutOfRangeException2("Parameter name: index");
        }
        items[index] = value;
        ++version;
    }

    /*
     * Copies all elements of the ItemList<T> to a one-dimensional, zero-based array.
     *
     * array:
     * The array that is the destination of the elements copied from the ItemList<T>. The array must have zero-based indexing.
     *
     * arrayIndex:
     * The zero-based index in array at which copying begins.
     *
     * Exceptions:
     * ArgumentNullException2
     *     array is null.
     *
     * ArgumentException2
     *     The array is multidimensional or not zero-based.
     *
     * This method is an O(n) operation, where n is size.
     * */
    public void copyToArray(NetArray array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        // Only single-dimension, zero-based targets are accepted. Exactly size elements are
        // written starting at arrayIndex.
        if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
            throw new ArgumentException2("Array must be zero based and single dimentional\r\nParameter name: array");
        } else {
            NetArray.copyRange(NetArray.wrap(items), 0, array, arrayIndex, size);
        }
    }

    /*
    Gets an object that can be used to synchronize access to the ItemList<T>.
    Returns:
    An object that can be used to synchronize access to the ItemList<T>.
     */
    public Object getSyncRoot() {
        return syncRoot;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean contains(Object o) {
        if (o == null) {
            for (int i = 0; i < size; i++) {
                if (items[i] == null) {
                    return true;
                }
            }
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (items[i] != null && items[i].equals(o)) {
                return true;
            }
        }
        return false;
    }

    /*
     * Determines whether an element is in the ItemList<T>.
     *
     * item:
     * The object to locate in the ItemList<T>. The value can be null.
     *
     * Returns:
     * Boolean
     *     true if item is found in the ItemList<T>; otherwise, false.
     *
     * This method determines equality by calling equals on the stored elements.
     *
     * */
    public boolean containsItem(T item) {
        if (item == null) {
            for (int i = 0; i < size; i++) {
                if (items[i] == null) {
                    return true;
                }
            }
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (items[i] != null && items[i].equals(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object[] toArray() {
        Object[] newArray = new Object[size];
        System.arraycopy(items, 0, newArray, 0, size);
        return newArray;
    }

    @Override
    public boolean add(T t) {
        final int size = this.size;
        addItem(t);
        // This is always true, because addItem always grows size by one.
        return size != this.size;
    }

    @Override
    public boolean remove(Object o) {
        final int size = this.size;
        removeItem((T) o);
        return size != this.size;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        for (Object o : collection) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        // Appending goes through insertItem at size, so each element is range-checked and placed
        // in order.
        int i = size();
        final int size = size();
        for (T t : collection) {
            insertItem(i++, t);
        }
        return size != size();
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        int i = index;
        final int size = size();
        for (T t : collection) {
            insertItem(i++, t);
        }
        return size != size();
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        final int size = size();
        for (Object t : collection) {
            while (remove(t)) {
            }
        }
        return size != size();
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        final int size = size();
        // This iterates over a snapshot, so removals do not disturb the loop. Each retained-out
        // copy in the snapshot removes one occurrence.
        for (Object obj : toArray()) {
            if (!collection.contains(obj))
                remove(obj);
        }
        return size != size();
    }

    @Override
    public T get(int index) {
        return get_Item(index);
    }

    @Override
    public T set(int index, T element) {
        final T previous = get_Item(index);
        set_Item(index, element);
        return previous;
    }

    @Override
    public void add(int index, T element) {
        insertItem(index, element);
    }

    @Override
    public T remove(int index) {
        final T previous = get_Item(index);
        removeAt(index);
        return previous;
    }

    @Override
    public int indexOf(Object o) {
        if (o == null) {
            for (int i = 0; i < size; i++) {
                if (items[i] == null) {
                    return i;
                }
            }
            return -1;
        }
        for (int i = 0; i < size; i++) {
            if (o.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ListItr(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ListItr(index);
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // The result is an independent copy, so changes to it do not reach this list. A toIndex
        // below fromIndex gives a negative count, which checkRange rejects.
        return getRange(fromIndex, toIndex - fromIndex);
    }

    public ItemList() {
        this.items = EMPTY_ARRAY;
    }

    public ItemList(IEnumerable<T> collection) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        this.items = EMPTY_ARRAY;
        addEnumerable(collection);
    }

    public ItemList(Collection<T> collection) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        this.items = EMPTY_ARRAY;
        addAll(collection);
    }

    public ItemList(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException2("Parameter name: capacity");
        }

        items = new Object[capacity];
    }

    public ItemList(T[] array) {
        // The caller's array is adopted, not copied, and becomes full from the start. Writes
        // through the list show in that array, and the first growth replaces it.
        this.items = array;
        this.size = array.length;
    }

    private ItemList(T[] items, int size) {
        this.items = items;
        this.size = size;
    }

    /**
     * This is shared by every list created empty. The first add or insert replaces it through
     * setCapacity, because size == length is true at 0.
     */
    static Object[] EMPTY_ARRAY = new Object[0];

    public static <T> ItemList<T> fromList(List<T> list) {
        // A null input yields null rather than an exception.
        if (list == null)
            return null;

        // The returned object forwards to list, so later changes through either side are seen by
        // both.
        return new ListWrapper<T>(list);
    }

    /**
     * A wrapper for a {@link List} that delegates the operations
     * of the {@link ItemList} to the wrapped {@link List}.
     */
    static class ListWrapper<T> extends ItemList<T> {

        private final List<T> list;
        /**
         * This is a separate change counter. getVersion is overridden so that enumerators over the
         * wrapper compare against this counter, not the base one.
         */
        private int version3;

        public ListWrapper() {
            super();
            list = new ArrayList<T>();
        }

        public ListWrapper(List<T> list) {
            // The inherited array receives a copy of the starting elements through the base
            // addItem. All the overrides below read and write list instead.
            super(list.size());
            for (T t : list) {
                super.addItem(t);
            }
            this.list = list;
        }

        @Override
        protected int getVersion() {
            return version3;
        }

        @Override
        public void addItem(T item) {
            list.add(item);
            version3++;
        }

        @Override
        public void addCollection(IEnumerable<T> collection) {
            if (collection == null) {
                throw new ArgumentNullException2("collection");
            }
            addEnumerable2(collection);
            version3++;
        }

        @Override
        public void addRange(T[] collection) {
            if (collection == null) {
                throw new ArgumentNullException2("collection");
            }
            for (T item : collection) {
                addItem(item);
            }
            version3++;
        }

        @Override
        public int binarySearch(T item) {
                return ArrayHelper.binarySearch(list.toArray(), 0, list.size(), item);
        }

        @Override
        public void clear() {
            list.clear();
            version3++;
        }

        private void checkRange2(int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException2("Parameter name: index");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException2("Parameter name: count");
            }
            if ((index & 0xffffffffL) + (count & 0xffffffffL) > (list.size() & 0xffffffffL)) {
                throw new ArgumentException2("index and count exceed length of list");
            }
        }

        @Override
        public void copyTo(T[] array) {
            NetArray.copyArrayRange(list.toArray(), 0, array, 0, list.size());
        }

        @Override
        public void copyToTArray(T[] array, int arrayIndex) {
            NetArray.copyArrayRange(list.toArray(), 0, array, arrayIndex, list.size());
        }

        private int findIndex2(int startIndex, int count, AnnotationPredicate<T> match) {
            int endIndex = startIndex + count;
            for (int i = startIndex; i < endIndex; i++) {
                if (match.test((T) list.get(i))) {
                    return i;
                }
            }
            return -1;
        }

        static <T> void checkPredicate2(AnnotationPredicate<T> match) {
            if (match == null)
                throw new ArgumentNullException2("match");
        }

        @Override
        public T find(AnnotationPredicate<T> match) {
            checkPredicate2(match);
            int index = findIndex2(0, list.size(), match);
            return index != -1 ? (T) list.get(index) : (T)null;
        }

        private void checkIndex2(int index) {
            if (index < 0 || (index & 0xffffffffL) > (list.size() & 0xffffffffL))
                throw new ArgumentOutOfRangeException2("Parameter name: index");
        }

        @Override
        public void forEach(Callback<T> action) {
            if (action == null) {
                throw new ArgumentNullException2("action");
            }

            final int size = list.size();
            for (int i = 0; i < size; i++) {
                action.invoke(list.get(i));
            }
        }

        @Override
        public Enumerator<T> getEnumerator() {
            return new Enumerator(this);
        }

        @Override
        public ItemList<T> getRange(int index, int count) {
            this.checkRange2(index, count);
            Object[] newItems = new Object[count];
            NetArray.copyRange(NetArray.wrap(list.toArray()), index, NetArray.wrap(newItems), 0, count);
            return new ItemList<T>((T[]) newItems, count);
        }

        @Override
        public int indexOfItem(T item) {
            return list.indexOf(item);
        }

        @Override
        public int lastIndexOf(Object item) {
            if (list.size() == 0) {
                return -1;
            }

            return ArrayHelper.lastIndexOf(list.toArray(), item, list.size() - 1, list.size());
        }

        @Override
        public boolean removeItem(T item) {
            int index = indexOfItem(item);
            if (index != -1) {
                removeAt(index);
            }
            return index != -1;

        }

        @Override
        public <T1> T1[] toArray(T1[] array) {
            return list.toArray(array);
        }

        @Override
        public int getCapacity() {
            return list.size();
        }

        @Override
        public void setCapacity(int value) {
            if ((value & 0xffffffffL) < (list.size() & 0xffffffffL)) {
                throw new ArgumentOutOfRangeException2();
            }
            if (list instanceof ArrayList)
            {
                ((ArrayList<T>) list).ensureCapacity(value);
            }
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public T get_Item(int index) {
            return list.get(index);
        }

        @Override
        public void copyToArray(NetArray array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException2("array");
            }
            if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
                throw new ArgumentException2("Array must be zero based and single dimentional\r\nParameter name: array");
            } else {
                NetArray.copyRange(NetArray.wrap(list.toArray()), 0, array, arrayIndex, list.size());
            }
        }

        @Override
        public Object getSyncRoot() {
            // The wrapper is its own lock object, not the inherited syncRoot field.
            return this;
        }

        @Override
        public boolean isEmpty() {
            return size() == 0;
        }

        @Override
        public boolean contains(Object o) {
            final int count = list.size();
            if (o == null) {
                for (int i = 0; i < count; i++) {
                    // Null is matched by identity and other values by equals.
                    if (get(i) == null) {
                        return true;
                    }
                }
                return false;
            }
            for (int i = 0; i < count; i++) {
                if (get(i) != null && get(i).equals(o)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean containsItem(T item) {
            final int count = list.size();
            if (item == null) {
                for (int i = 0; i < count; i++) {
                    if (list.get(i) == null) {
                        return true;
                    }
                }
                return false;
            }
            for (int i = 0; i < count; i++) {
                if (list.get(i) != null && list.get(i).equals(item)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object[] toArray() {
            return list.toArray();
        }

        @Override
        public boolean add(T t) {
            version3++;
            return list.add(t);
        }

        @Override
        public boolean remove(Object o) {
            version3++;
            return list.remove(o);
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return list.containsAll(collection);
        }

        @Override
        public boolean addAll(Collection<? extends T> collection) {
            version3++;
            return list.addAll(collection);
        }

        @Override
        public boolean addAll(int index, Collection<? extends T> collection) {
            version3++;
            return list.addAll(index, collection);
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            version3++;
            return list.removeAll(collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            version3++;
            return list.retainAll(collection);
        }

        @Override
        public T get(int index) {
                return list.get(index);
        }

        @Override
        public T set(int index, T element) {
            version3++;
            return list.set(index, element);
        }

        @Override
        public void add(int index, T element) {
            version3++;
            list.add(index, element);
        }

        @Override
        public T remove(int index) {
            version3++;
            return list.remove(index);
        }

        @Override
        public int indexOf(Object o) {
            return list.indexOf(o);
        }

        @Override
        public ListIterator listIterator() {
            return list.listIterator();
        }

        @Override
        public ListIterator listIterator(int index) {
            return list.listIterator(index);
        }

        @Override
        public List<T> subList(int fromIndex, int toIndex) {
            return list.subList(fromIndex, toIndex);
        }

        @Override
        public void insertItem(int index, T item) {
            list.add(index, item);
            version3++;
        }

        @Override
        public void insertCollection(int index, IEnumerable<T> collection) {
            if (collection == null) {
                throw new ArgumentNullException2("collection");
            }
            if (index < 0 || (index & 0xffffffffL) > (list.size() & 0xffffffffL)) {
                throw new ArgumentOutOfRangeException2("Parameter name: index");
            }
            int currentIndex = index;
            if (collection == this) {
                // The snapshot is taken first because list grows while the elements are inserted
                // into itself.
                Object[] src = new Object[size()];
                copyTo((T[])src);
                for (Object item : src) {
                    list.add(currentIndex++, (T)item);
                }
            } else {
                Iterator iterator = collection.getGenericEnumerator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    list.add(currentIndex++, (T)item);
                }
            }
            version3++;
        }

        @Override
        public int removeAllMatching(AnnotationPredicate<T> match) {
            checkPredicate2(match);
            int first = 0;
            int second = 0;
            int size = list.size();
            int matchIndex;
            for (matchIndex = 0 ; matchIndex < size ; ++matchIndex) {
                if (match.test(list.get(matchIndex))) {
                    break;
                }
            }
            if (matchIndex == size) {
                return 0;
            } else {
                ++version3;
                int readIndex;
                for (readIndex = matchIndex + 1; readIndex < size; ++readIndex) {
                    if (!match.test(list.get(readIndex))) {
                        // This uses the same compaction as the base class. The surplus is then
                        // removed from the end, one element at a time, so no later elements need
                        // shifting.
                        list.set(matchIndex++, list.get(readIndex));
                    }
                }
                if (readIndex - matchIndex > 0) {
                        for (int i = 0; i < readIndex - matchIndex; i++) {
                            list.remove(list.size() - 1);
                        }
                }
                return readIndex - matchIndex;
            }
        }

        @Override
        public void removeAt(int index) {
            if (index < 0 || (index & 0xffffffffL) >= (list.size() & 0xffffffffL)) {
                throw new ArgumentOutOfRangeException2("Parameter name: index");
            }
            list.remove(index);
            version3++;
        }

        @Override
        public void removeRange(int index, int count) {
            checkRange2(index, count);
            if (count > 0) {
                // Removing at the same index count times works because each removal moves the next
                // element into that index.
                for (int i=0; i < count; i++)
                {
                    list.remove(index);
                }
                version3++;
            }
        }

        @Override
        public void reverse() {
            reverse(0, size());
        }

        @Override
        public void reverse(int index, int count) {
            checkRange2(index, count);
            T temp;
            // The loop swaps from both ends toward the middle. With count 0 or 1, end is not above
            // index, so nothing is swapped, but the version still changes.
            int end = (index + count) - 1;
            for (int i=index; i < end; i++, end--)
            {
                temp = list.get(i);
                list.set(i, list.get(end));
                list.set(end, temp);
            }
            version3++;
        }

        @Override
        public void sort() {
            // A null comparator sorts by natural ordering, so the elements must be mutually
            // Comparable.
            Collections.sort((List<T>) list, null);
            version3++;
        }

        @Override
        public void sort(Comparator<? super T> comparer) {
             Collections.sort((List<T>) list, comparer);
             version3++;
        }

        @Override
        public void sortWith(final AbstractComparer<T> comparer) {
            if (comparer == null) {
                throw new ArgumentNullException2("comparison");
            }
            Collections.sort((List<T>) list, new Comparator<T>() {
                @Override
                public int compare(T o1, T o2){
                    return comparer.compare(o1, o2);
                }
        });
        version3++;
        }

        @Override
        public void set_Item(int index, T value) {
            checkIndex2(index);
            if (index == list.size()) {
                throw new ArgumentOutOfRangeException2("Parameter name: index");
            }
            list.set(index, value);
            version3++;
        }

        private void addEnumerable2(IEnumerable<T> collection) {
                for (T item : collection) {
                    addItem(item);
                }
        }
        @Override
        public GenericEnumerator getGenericEnumerator() {
            return getEnumerator();
        }

        @Override
        public Cursor getNonGenericEnumerator() {
            return getEnumerator();
        }

        @Override
        public Iterator iterator() {
            return getEnumerator();
        }
    }
    private class Itr<T> implements Iterator<T> {
        int cursor; // index of next element to return
        int lastRet = -1; // index of last element returned; -1 if no such

        @Override
        public boolean hasNext() {
            return cursor != size;
        }

        @Override
        public T next() {
            int i = cursor;
            if (i >= size)
                throw new NoSuchElementException();
            Object[] elementData = items;
            // The array can be shorter than the cursor only if the list shrank underneath this
            // iterator.
            if (i >= elementData.length)
                throw new ConcurrentModificationException();
            cursor = i + 1;
            return (T) elementData[lastRet = i];
        }

        @Override
        public void remove() {
            if (lastRet < 0)
                throw new IllegalStateException();
            try {
                // After a removal the cursor steps back to the removed slot, because the following
                // element has moved there.
                ItemList.this.remove(lastRet);
                cursor = lastRet;
                lastRet = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }

    private class ListItr extends Itr<T> implements ListIterator<T> {
        ListItr(int index) {
            super();
            cursor = index;
        }

        @Override
        public boolean hasPrevious() {
            return cursor != 0;
        }

        @Override
        public int nextIndex() {
            return cursor;
        }

        @Override
        public int previousIndex() {
            return cursor - 1;
        }

        @Override
        public T previous() {
            int i = cursor - 1;
            if (i < 0)
                throw new NoSuchElementException();
            Object[] elementData = items;
            if (i >= elementData.length)
                throw new ConcurrentModificationException();
            cursor = i;
            // lastRet records the element just passed, so set() and remove() target it whichever
            // direction moved last.
            return (T) elementData[lastRet = i];
        }

        @Override
        public void set(T e) {
            if (lastRet < 0)
                throw new IllegalStateException();
            try {
                ItemList.this.set(lastRet, e);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public void add(T e) {
            try {
                int i = cursor;
                ItemList.this.add(i, e);
                // The cursor moves past the inserted element. lastRet is reset, so set() or
                // remove() is refused until next() or previous() is called.
                cursor = i + 1;
                lastRet = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /*
    Enumerates the elements of a ItemList<T>.
     */
    @Attribute2
    public static class Enumerator<T> extends ValueHolder implements GenericEnumerator<T>, Disposable {

        /**
         * A no-argument enumerator starts on an empty list. cloneEnumerator replaces it through
         * copyStateTo.
         */
        private ItemList<T> list = new ItemList<T>();
        private int index;
        private int version;
        private T current;

        @Override
        public void dispose() {

        }

        /*
        Advances the enumerator to the next element of the collection.
        Returns:
        true if the enumerator was successfully advanced to the next element; false if the enumerator has passed the end of the collection.
        Exceptions:
        InvalidOperationException2
        The collection was modified after the enumerator was created.
         */
        @Override
        public boolean hasNext(){
            // This method does the advancing, not next(): each call moves to the following element
            // and stores it in current, and next() only returns current. Call hasNext() exactly
            // once before each next(), because a second call skips an element. For [a, b], the
            // calls go a (index 1), b (index 2), then false (index 3).
            if (version != list.getVersion()){
                throw new com.belvovio.parser.internal.core.ported.lib.system.Exceptions.InvalidOperationException2("Collection was modified; enumeration operation may not execute.");
            }else {
                if(index < 0) {
                    return false;
                }
                if(index < list.size()){
                    current = list.get_Item(index++);
                    return true;
                } else {
                    // Parking index at size + 1 keeps later hasNext() calls returning false. It
                    // also puts index outside the range next() accepts, so next() throws once the
                    // end has been passed.
                    index = list.size() + 1;
                    return false;
                }
            }
        }

        /*
        Gets the element at the current position of the enumerator.
        Returns:
        The element in the collection at the current position of the enumerator.
        Exceptions:
        InvalidOperationException2
        The position is outside the collection.
         */
        @Override
        public T next() {
            // The accepted range is 0 to size inclusive, because index already points one past the
            // element held in current.
            if(index >= 0 && index < list.size() + 1) {
                return current;
            } else {
                throw new com.belvovio.parser.internal.core.ported.lib.system.Exceptions.InvalidOperationException2("Enumeration has either not started or has already finished.");
            }
        }

        @Override
        public void remove() {
                throw new NotImplementedException2();
        }

        Enumerator(ItemList<T> list) {
            this();
            this.list = list;
            version = list.getVersion();
        }

        public void copyStateTo(Enumerator<T> target) {
            // The clone shares the same list but keeps its own position, version and current, so
            // the two advance independently.
            target.list = this.list;
            target.index = this.index;
            target.version = this.version;
            target.current = this.current;
        }

        public Enumerator<T> cloneEnumerator() {
            Enumerator<T> en = new Enumerator();
            copyStateTo(en);
            return en;
        }

        @Override
        public Object clone() {
            return cloneEnumerator();
        }

        public Enumerator() {
            super();
        }
        private boolean equalsEnumerator(Enumerator obj) {
            return ObjectHelper.objectsEqual(obj.list, list) &&
                   obj.index == index &&
                   obj.version == version &&
                   ObjectHelper.objectsEqual(obj.current, current);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof Enumerator)) {
                return false;
            }
            return equalsEnumerator((Enumerator) obj);
        }

        /**
         * This uses the same four fields equals compares, so equal enumerators hash equally.
         */
        @Override
        public int hashCode() {
            int result = list != null ? list.hashCode() : 0;

            result = 31 * result + index;
            result = 31 * result + version;
            result = 31 * result + (current != null ? current.hashCode() : 0);
            return result;
        }

        @Override
        public Object Clone() {
            return cloneEnumerator();
        }

        @Override
        public void CloneTo(Object target) {
            copyStateTo((Enumerator<T>) target);
        }
    }

    /*
    Gets an enumerator to enumerate the elements one-by-one in the ItemList<T>.
    Returns:
    Enumerator to enumerate the elements one-by-one in the ItemList<T>.
    An enumerator remains valid as long as the collection remains unchanged. If the collection is modified, advancing the enumerator throws InvalidOperationException2.
    Enumerating through a collection is not a thread-safe procedure.
     */
    @Override
    public GenericEnumerator getGenericEnumerator() {
        // This returns the advancing Enumerator, so Java iteration gets the hasNext-then-next
        // pairing it expects. A caller that probes hasNext() repeatedly will lose elements.
        return getEnumerator();
    }

    @Override
    public Cursor getNonGenericEnumerator() {
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
}

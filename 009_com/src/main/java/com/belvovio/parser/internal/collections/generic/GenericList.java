/*
 * A growable list kept in an Object array, offering predicate searches, range operations,
 * conversion and sorting alongside the java.util.List methods. Elements occupy items[0..count),
 * and mutations raise version. Enumerator records that version when created, so its hasNext throws
 * once the list has changed under it. Range methods such as getRange, removeRange and findIndex
 * validate through checkRange or checkIndex before calling the array helpers, and shiftItems opens
 * or closes the gap for every array-based insertion and removal. ListWrapper adapts an existing
 * java.util.List by overriding the operations to act on that list with its own version counter,
 * while ListCursor and its Cursor base walk the backing array for listIterator.
 */
package com.belvovio.parser.internal.collections.generic;

import com.belvovio.parser.internal.collections.keyed.ReadOnlyCollection;
import com.belvovio.parser.internal.conversion.ArrayHelper;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.c.a.e.system.ComparerDelegate;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.c.a.e.system.FunctionDelegate;
import com.belvovio.parser.internal.c.a.e.system.GenericAction;
import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;

import java.util.AbstractList;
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

/**
 * Serves both as the project's Enumerable and as a java.util.List, so the same instance can be
 * handed to either side; toJava relies on this and returns its argument unchanged.
 */
public class GenericList<T> implements Enumerable<T>, List<T> {

    /**
     * Backing store whose first count slots hold the elements; clear, removeAt, removeRange and
     * the predicate removeAll null out the slots they vacate. The runtime element type is Object
     * even though it is declared T[], which is why toArray(T[]) builds typed arrays through
     * Arrays.copyOf with the caller's class.
     */
    private T[] items;
    /**
     * Number of live elements; kept between 0 and items.length, and every read in this class stops
     * at it rather than at the array length.
     */
    private int count;
    /**
     * Raised by mutations and compared by Enumerator against the value it captured; addRange
     * raises it once per element plus once more, which only matters in that it differs afterwards.
     */
    private int version;
    private final Object syncRoot = new Object();

    /**
     * Zero-length array shared by the no-argument and collection constructors; because it has no
     * slots, the first addItem finds count == items.length and ensureCapacity replaces it with a
     * fresh array before anything is written into it.
     */
    static Object[] EMPTY_ARRAY = new Object[0];

    public GenericList() {
        items = (T[]) EMPTY_ARRAY;
    }

    /**
     * Rejects null before touching any state, then appends through addItem, so capacity grows 0,
     * 4, 8 and so on as the collection is read.
     */
    public GenericList(GenericCollection<T> collection) {
        if (collection == null)
            throw new ArgumentNullException2("collection");
        items = (T[]) (EMPTY_ARRAY);
        addEach(collection);
    }

    /**
     * Allocates exactly capacity slots, so the first capacity calls to addItem do not reallocate;
     * a capacity of 0 gives an empty array that grows to 4 on the first add.
     */
    public GenericList(int capacity) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException2("Parameter name: capacity");
        items = (T[]) new Object[capacity];
    }

    /**
     * Adopts the given array and count without copying; getRange passes a freshly allocated array,
     * so the resulting list shares storage with nothing else.
     */
    private GenericList(T[] items, int count) {
        this.items = items;
        this.count = count;
    }

    /**
     * Enumerator reads the counter through this method rather than the field, which lets
     * ListWrapper substitute its own version2.
     */
    protected int getVersion() {
        return version;
    }

    @Override
    public void addItem(T item) {
        // Grows only when the array is full. For example, at count 4 and capacity 4,
        // ensureCapacity(1) needs 5 slots and picks max(max(8, 4), 5) = 8.
        if (count == items.length)
            ensureCapacity(1);
        items[count++] = item;
        version++;
    }

    private void ensureCapacity(int increment) {
        // The new capacity is the largest of twice the current capacity, 4, and the required size.
        // An empty array therefore jumps straight to 4, and a large increment such as the one
        // insertSelf requests is met in one step: capacity 4, count 3 and increment 3 need 6 and
        // get max(8, 4, 6) = 8.
        int required = count + increment;
        if (required > items.length) {
            setCapacity(Math.max(Math.max(getCapacity() * 2, 4), required));
        }
    }

    /**
     * Validates the window [index, index + length) against count. Negatives are rejected first;
     * the sum is then formed in 64 bits, so index 2147483647 with length 1 yields 2147483648 and
     * fails the test instead of wrapping to a negative int and passing.
     */
    private void checkRange(int index, int length) {
        if (index < 0)
            throw new ArgumentOutOfRangeException2("Parameter name: index");
        if (length < 0)
            throw new ArgumentOutOfRangeException2("Parameter name: count");
        if (((long) index & 0xffffffffl) + ((long) length & 0xffffffffl) > ((long) count & 0xffffffffl))
            throw new ArgumentException2("index and count exceed length of list");
    }

    private void addEach(GenericCollection<T> collection) {
        // Goes through addItem for each element, so growth and the version bump happen per item.
        Iterator iterator = collection.iterator();
        while (iterator.hasNext())
            addItem((T) iterator.next());
    }

    public void addRange(GenericCollection<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }
        // Copies the source into a temporary GenericList first, so the source is fully read before
        // this list changes; if the source is this same list, its original elements are appended
        // once and no enumerator over it is still running when version moves.
        addEach(new GenericList(collection));
        version++;
    }

    public void addRange(T[] collection) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }
        // Null elements inside the array are appended like any other; only a null array is
        // rejected.
        for (T item : collection)
            addItem(item);
        version++;
    }

    public ReadOnlyCollection<T> asReadOnly() {
        return new ReadOnlyCollection<T>(this);
    }

    public int binarySearch(T item) {
        // Restricts the search to slots 0 through count - 1, so spare capacity never takes part;
        // what the returned value means is defined by ArrayHelper.binarySearch.
        return ArrayHelper.binarySearch(items, 0, count, item);
    }

    public int binarySearch(T item, Comparator<T> comparer) {
        return ArrayHelper.binarySearch(items, 0, count, item, comparer);
    }

    public int binarySearch(int index, int length, T item, Comparator<T> comparer) {
        // The window is range-checked first, so index + length never exceeds count when it reaches
        // the helper.
        checkRange(index, length);
        return ArrayHelper.binarySearch(items, index, length, item, comparer);
    }

    @Override
    public void clear() {
        // Clears the whole array, not only the live slots, and keeps the capacity; the next adds
        // reuse the same array.
        ArrayHelper.clearObjects(items, 0, items.length);
        count = 0;
        version++;
    }

    public <TOutput> GenericList<TOutput> convertAll(FunctionDelegate<T, TOutput> converter) {
        if (converter == null)
            throw new ArgumentNullException2("converter");
        // The result gets exactly count slots and is filled through its items field directly, with
        // count set once afterwards; addItem is bypassed, so the new list starts at version 0 and
        // this list is left unchanged.
        GenericList<TOutput> converted = new GenericList<TOutput>(count);
        for (int index = 0; index < count; index++)
            converted.items[index] = converter.invoke((T) items[index]);
        converted.count = count;
        return converted;
    }

    public void copyTo(T[] array) {
        // Copies the count live elements to the start of array; whether the destination is large
        // enough is enforced by SystemArray.copyRange.
        SystemArray.copyRange(SystemArray.wrap(items), 0, SystemArray.wrap(array), 0, count);
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        SystemArray.copyRange(SystemArray.wrap(items), 0, SystemArray.wrap(array), arrayIndex, count);
    }

    public void copyTo(int index, T[] array, int arrayIndex, int length) {
        // Only the source window is checked against count here; destination bounds are left to
        // copyRange.
        checkRange(index, length);
        SystemArray.copyRange(SystemArray.wrap(items), index, SystemArray.wrap(array), arrayIndex, length);
    }

    public boolean exists(Predicate<T> match) {
        checkMatch(match);
        return indexOfMatch(0, count, match) != -1;
    }

    public T find(Predicate<T> match) {
        checkMatch(match);
        int index = indexOfMatch(0, count, match);
        // Returns null both when nothing matches and when the first match is a stored null, so
        // callers cannot tell those apart from this result.
        return index != -1 ? (T) items[index] : null;
    }

    /**
     * Shared null check for all predicate methods; it always reports the parameter as "match".
     */
    static <T> void checkMatch(Predicate<T> predicate) {
        if (predicate == null)
            throw new ArgumentNullException2("match");
    }

    public GenericList<T> findAll(Predicate<T> match) {
        checkMatch(match);
        return filterMatches(match);
    }

    private GenericList<T> filterMatches(Predicate<T> predicate) {
        // The result starts on the shared empty array and grows through addItem, keeping the
        // matches in their original order.
        GenericList<T> matches = new GenericList<T>();
        for (int index = 0; index < count; index++)
            if (predicate.invoke((T) items[index]))
                matches.addItem(items[index]);
        return matches;
    }

    public int findIndex(Predicate<T> match) {
        checkMatch(match);
        return indexOfMatch(0, count, match);
    }

    public int findIndex(int startIndex, Predicate<T> match) {
        checkMatch(match);
        // checkIndex accepts startIndex == count, which gives an empty window and a result of -1.
        checkIndex(startIndex);
        return indexOfMatch(startIndex, count - startIndex, match);
    }

    public int findIndex(int startIndex, int length, Predicate<T> match) {
        checkMatch(match);
        checkRange(startIndex, length);
        return indexOfMatch(startIndex, length, match);
    }

    private int indexOfMatch(int start, int length, Predicate<T> predicate) {
        // Linear scan over [start, start + length); callers validate the window first, so start 2
        // with length 3 tests slots 2, 3 and 4 and returns the first hit.
        int end = start + length;
        for (int index = start; index < end; index++)
            if (predicate.invoke((T) items[index]))
                return index;
        return -1;
    }

    public T findLast(Predicate<T> match) {
        checkMatch(match);
        int index = lastIndexOfMatch(0, count, match);
        if (index == -1)
            return null;
        // Goes through get_Item, which repeats the range check on an index that lastIndexOfMatch
        // has already found.
        return get_Item(index);
    }

    public int findLastIndex(Predicate<T> match) {
        checkMatch(match);
        return lastIndexOfMatch(0, count, match);
    }

    public int findLastIndex(int startIndex, Predicate<T> match) {
        checkMatch(match);
        checkIndex(startIndex);
        // Searches backward from startIndex down to slot 0, using a window of length startIndex +
        // 1.
        return lastIndexOfMatch(0, startIndex + 1, match);
    }

    public int findLastIndex(int startIndex, int length, Predicate<T> match) {
        checkMatch(match);
        // The window ends at startIndex. For startIndex 5 and length 3, start is 3 and slots 5, 4
        // and 3 are tested. A length larger than startIndex + 1 makes start negative, which
        // checkRange rejects.
        int start = startIndex - length + 1;
        checkRange(start, length);
        return lastIndexOfMatch(start, length, match);
    }

    private int lastIndexOfMatch(int start, int length, Predicate<T> predicate) {
        // Begins one past the window's end and pre-decrements, so the first slot tested is start +
        // length - 1; with length 0 the loop condition is already false and -1 comes back at once.
        int index = start + length;
        while (index != start) {
            if (predicate.invoke((T) items[--index]))
                return index;
        }
        return -1;
    }

    public void forEach(GenericAction<T> action) {
        if (action == null)
            throw new ArgumentNullException2("action");
        // Re-reads count on every pass rather than caching it.
        for (int index = 0; index < count; index++)
            action.invoke((T) items[index]);
    }

    @Override
    public Enumerator<T> iterator() {
        return new Enumerator<T>(this);
    }

    public GenericList<T> getRange(int index, int length) {
        checkRange(index, length);
        // A shallow copy: the new list has its own array, so structural changes to either list do
        // not affect the other, but both refer to the same element objects.
        Object[] range = new Object[length];
        SystemArray.copyRange(SystemArray.wrap(items), index, SystemArray.wrap(range), 0, length);
        return new GenericList(range, length);
    }

    @Override
    public int indexOfItem(T item) {
        // Limits the search to the live slots by passing count as the length.
        return SystemArray.indexOfGenericRange(items, item, 0, count);
    }

    public int indexOf(T item, int index) {
        checkIndex(index);
        // Searches from index to the end; index == count passes checkIndex and yields an empty
        // window.
        return SystemArray.indexOfGenericRange(items, item, index, count - index);
    }

    public int indexOf(T item, int index, int length) {
        if (index < 0)
            throw new ArgumentOutOfRangeException2("Parameter name: index");
        if (length < 0)
            throw new ArgumentOutOfRangeException2("Parameter name: count");
        // Applies the same window rule as checkRange, but an oversized window is reported as
        // ArgumentOutOfRangeException2 instead of ArgumentException2.
        if ((((long) index & 0xFFFFFFFFl) + ((long) length & 0xFFFFFFFFl)) > ((long) count & 0xFFFFFFFFl))
            throw new ArgumentOutOfRangeException2("Parameter name: index and count exceed length of list");
        return ArrayHelper.indexOf(items, item, index, length);
    }

    private void shiftItems(int index, int length) {
        // A negative length removes elements. The source start moves past the removed block, that
        // block is overwritten from the right, count drops and the freed tail is cleared. For
        // count 5 and a call with (1, -1), index becomes 2, items[2..5) move to slot 1, count
        // becomes 4 and items[4] is cleared.
        if (length < 0)
            index -= length;
        if (index < count)
            SystemArray.copyRange(SystemArray.wrap(items), index, SystemArray.wrap(items), index + length, count - index);
        count += length;
        if (length < 0)
            ArrayHelper.clearObjects(items, count, -length);
    }

    private void checkIndex(int index) {
        // Accepts 0 through count inclusive, because an insertion at count appends. set_Item,
        // which needs an existing element, rejects count itself.
        if ((index < 0) || (((long) index & 0xFFFFFFFFl) > ((long) count & 0xFFFFFFFFl)))
            throw new ArgumentOutOfRangeException2("Parameter name: index");
    }

    @Override
    public void insertItem(int index, T item) {
        checkIndex(index);
        // The capacity must be raised before shiftItems, which writes one slot past the current
        // count. For example, count 3 at capacity 4 with an insertion at 1 moves slots 1–2 to 2–3,
        // sets count to 4 and then fills slot 1.
        if (count == items.length)
            ensureCapacity(1);
        shiftItems(index, 1);
        items[index] = item;
        ++version;
    }

    // Inserts a copy of this list's own contents at the given index.
    void insertSelf(int index) {
        // The snapshot is taken before the shift rearranges items, so what is inserted is the list
        // as it was. For [a, b, c] at index 1, the shift yields [a, b, c, _, b, c] and the copy
        // fills slots 1–3, giving [a, a, b, c, b, c].
        Object[] backSnapshot = new Object[count];
        copyToTArray((T[]) backSnapshot, 0);
        // Reserves room for the doubled size in one step before the gap is opened.
        ensureCapacity(count);
        shiftItems(index, backSnapshot.length);
        // version is not touched here; insertRange raises it once after the self-insertion.
        SystemArray.copyRange(SystemArray.wrap(backSnapshot), 0, SystemArray.wrap(items), index, backSnapshot.length);
    }

    public void insertRange(int index, GenericCollection<T> collection) {
        if (collection == null)
            throw new ArgumentNullException2("collection");
        checkIndex(index);
        // Inserting a list into itself goes through a snapshot, since walking the list while
        // inserting into it would keep changing what is being read.
        if (collection == this)
            insertSelf(index);
        else
            insertEach(index, collection);
        ++version;
    }

    private void insertEach(int index, GenericCollection<T> collection) {
        // Positions increase with each element, so the collection keeps its order; each insertItem
        // shifts the whole tail again.
        for (T item : collection)
            insertItem(index++, item);
    }

    @Override
    public int lastIndexOf(Object item) {
        // Returns early for an empty list, because count - 1 would otherwise be passed as -1.
        if (count == 0)
            return -1;
        return ArrayHelper.lastIndexOf(items, item, count - 1, count);
    }

    public int lastIndexOf(T item, int index) {
        checkIndex(index);
        // Searches from index back to slot 0, with a window length of index + 1.
        return ArrayHelper.lastIndexOf(items, item, index, index + 1);
    }

    public int lastIndexOf(T item, int index, int length) {
        if (index < 0)
            throw new ArgumentOutOfRangeException2("index", index, "index is negative");
        if (length < 0)
            throw new ArgumentOutOfRangeException2("count", length, "count is negative");
        // Requires the window from index - length + 1 up to index to start at or above 0; index 4
        // with length 5 starts at 0 and passes, while length 6 is rejected.
        if (index - length + 1 < 0)
            throw new ArgumentOutOfRangeException2("cound", length, "count is too large");
        return ArrayHelper.lastIndexOf(items, item, index, length);
    }

    @Override
    public boolean removeItem(T item) {
        // Removes only the first occurrence that indexOfItem finds, and reports whether one was
        // found.
        int index = indexOfItem(item);
        if (index != -1)
            removeAt(index);
        return index != -1;
    }

    public int removeAll(Predicate<T> match) {
        checkMatch(match);
        int unusedIndex = 0;
        int unusedCount = 0;
        // Compacts in place. For [a, B, c, B, d] with B matching, freeIndex stops at 1; c and d
        // are copied to slots 1 and 2, slots 3 and 4 are cleared, count becomes 3 and 2 is
        // returned.
        int freeIndex = 0;
        while (freeIndex < count && !match.invoke((T) items[freeIndex]))
            freeIndex++;
        // When nothing matches, the method returns before raising version, so a search with no
        // matches does not break open enumerators.
        if (freeIndex == count)
            return 0;
        ++version;
        int current = freeIndex + 1;
        while (current < count) {
            if (!match.invoke((T) items[current]))
                items[freeIndex++] = items[current];
            ++current;
        }
        // Nulls out the slots left behind by the compaction so they hold no references past the
        // new count.
        if (current - freeIndex > 0)
            ArrayHelper.clearObjects(items, freeIndex, current - freeIndex);
        count = freeIndex;
        return current - freeIndex;
    }

    @Override
    public void removeAt(int index) {
        // Masking turns a negative index into a large unsigned value, so one comparison rejects
        // both negative indexes and indexes at or beyond count.
        if ((index < 0) || (((long) index & 0xFFFFFFFFl) >= ((long) count & 0xFFFFFFFFl)))
            throw new ArgumentOutOfRangeException2("Parameter name: index");
        shiftItems(index, -1);
        ArrayHelper.clearObjects(items, count, 1);
        ++version;
    }

    public void removeRange(int index, int length) {
        checkRange(index, length);
        // A zero-length removal changes nothing, including version.
        if (length > 0) {
            shiftItems(index, -length);
            ArrayHelper.clearObjects(items, count, length);
            ++version;
        }
    }

    public void reverse() {
        // Reverses only the live elements and leaves spare capacity as it is.
        ArrayHelper.reverseRange(items, 0, count);
        ++version;
    }

    public void reverse(int index, int length) {
        checkRange(index, length);
        ArrayHelper.reverseRange((Object[]) items, index, length);
        ++version;
    }

    public void sort() {
        // Uses natural ordering over the live slots only, so the elements must be mutually
        // Comparable or Arrays.sort throws ClassCastException.
        Arrays.sort(items, 0, count);
        ++version;
    }

    @Override
    public void sort(Comparator<? super T> comparer) {
        // A null comparer makes Arrays.sort fall back to natural ordering.
        Arrays.sort(items, 0, count, comparer);
        ++version;
    }

    public void sort(ComparerDelegate<T> comparison) {
        if (comparison == null)
            throw new ArgumentNullException2("comparison");
        // The delegate is adapted into a Comparator by ArrayHelper.ComparisonComparer.
        Arrays.sort(items, 0, count, new ArrayHelper.ComparisonComparer(comparison));
        ++version;
    }

    public void sort(int index, int length, Comparator<T> comparer) {
        checkRange(index, length);
        // Arrays.sort takes an exclusive end, so the sorted window is [index, index + length).
        Arrays.sort(items, index, index + length, comparer);
        ++version;
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // Follows the List.toArray contract. A too-short array is replaced by a new one of the
        // caller's runtime type holding exactly count elements; otherwise the elements are copied
        // in, and when there is room, the slot after the last one is set to null.
        if (array.length < count) {
            array = (T[])Arrays.copyOf(items, count, array.getClass());
        } else {
            System.arraycopy(items, 0, array, 0, count);
            if (array.length > count) {
                array[count] = null;
            }
        }
        return array;
    }

    public void trimExcess() {
        // Shrinks the capacity to exactly count; an empty list ends up with a new zero-length
        // array.
        setCapacity(count);
    }

    /**
     * An empty list returns true, because the loop never runs.
     */
    public boolean trueForAll(Predicate<T> match) {
        checkMatch(match);
        for (int index = 0; index < count; index++)
            if (!match.invoke((T) items[index]))
                return false;
        return true;
    }

    public int getCapacity() {
        return items.length;
    }

    public void setCapacity(int value) {
        // Rejects capacities below count, so Arrays.copyOf only drops or adds spare slots and
        // never cuts off live elements. A negative value masks to a large one, passes this test
        // and is then rejected by Arrays.copyOf itself.
        if (((long) value & 0xFFFFFFFFl) < ((long) count & 0xFFFFFFFFl)) {
            throw new ArgumentOutOfRangeException2();
        }
        items = (T[]) Arrays.copyOf(items, value);
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public T get_Item(int index) {
        // A single unsigned comparison rejects both negative indexes and indexes at or beyond
        // count.
        if (((long) index & 0xffffffffl) >= ((long) count & 0xffffffffl))
            throw new ArgumentOutOfRangeException2("Parameter name: index");
        return (T) items[index];
    }

    @Override
    public void set_Item(int index, T value) {
        // checkIndex lets index == count through for insertions, so that case is rejected
        // separately here because there is no element to replace.
        checkIndex(index);
        if (index == count)
            throw new ArgumentOutOfRangeException2("Parameter name: index");
        items[index] = value;
        ++version;
    }

    public void copyTo(SystemArray array, int arrayIndex) {
        if (array == null)
            throw new ArgumentNullException2("array");
        // Only zero-based arrays with rank 1 or less are accepted; anything else is refused before
        // copying.
        if ((array.getRank() <= 1) && (array.getLowerBound(0) == 0))
            SystemArray.copyRange(SystemArray.wrap(items), 0, array, arrayIndex, count);
        else
            throw new ArgumentException2("Array must be zero based and single dimentional\r\nParameter name: array");
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    public Object getSyncRoot() {
        return syncRoot;
    }

    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public boolean contains(Object o) {
        // Nulls are matched by identity and other values by o.equals, scanning only the live
        // slots; containsItem below applies the same rule.
        if (o == null) {
            for (int index = 0; index < count; index++)
                if (items[index] == null)
                    return true;
            return false;
        }
        for (int index = 0; index < count; index++)
            if (o.equals(items[index]))
                return true;
        return false;
    }

    @Override
    public boolean containsItem(T item) {
        if (item == null) {
            for (int index = 0; index < count; index++)
                if (items[index] == null)
                    return true;
            return false;
        }
        for (int index = 0; index < count; index++)
            if (item.equals(items[index]))
                return true;
        return false;
    }

    @Override
    public Object[] toArray() {
        // The result has exactly count slots and is independent of the backing array.
        Object[] copy = new Object[count];
        System.arraycopy(items, 0, copy, 0, count);
        return copy;
    }

    @Override
    public boolean add(T t) {
        // Always returns true, since addItem adds one element in every case that does not throw.
        int oldCount = count;
        addItem(t);
        return oldCount != count;
    }

    @Override
    public boolean remove(Object o) {
        int oldCount = count;
        // The cast is unchecked, so an argument of another type reaches removeItem unconverted;
        // the result is true only when an element was removed.
        removeItem((T) o);
        return oldCount != count;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        // An empty argument collection returns true.
        for (Object o : collection)
            if (!contains(o))
                return false;
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        // Inserting at count is an append, so no elements are shifted; the result is true when
        // anything was added.
        int index = count;
        int size = size();
        for (T t : collection)
            insertItem(index++, t);
        return size != size();
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        // Positions increase so the collection keeps its order. The index is validated only by the
        // first insertItem, so an empty collection returns false without any check.
        int position = index;
        int size = size();
        for (T t : collection)
            insertItem(position++, t);
        return size != size();
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        int size = size();
        // Repeats remove(o) until it fails, which deletes every occurrence, not just the first.
        for (Object o : collection)
            while (remove(o))
                ;
        return size != size();
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        int size = size();
        // Walks a snapshot from toArray so removals do not disturb the loop; each copy of a value
        // in the snapshot removes one occurrence of it.
        for (Object o : toArray())
            if (!collection.contains(o))
                remove(o);
        return size != size();
    }

    @Override
    public T get(int index) {
        return get_Item(index);
    }

    @Override
    public T set(int index, T element) {
        // get_Item both validates the index and fetches the old value before set_Item replaces it.
        T old = get_Item(index);
        set_Item(index, element);
        return old;
    }

    @Override
    public void add(int index, T element) {
        insertItem(index, element);
    }

    @Override
    public T remove(int index) {
        // The value is read, which also validates the index, before removeAt shifts it away.
        T old = get_Item(index);
        removeAt(index);
        return old;
    }

    @Override
    public int indexOf(Object o) {
        // Uses the same null-by-identity and equals rule as contains, returning the first matching
        // position.
        if (o == null) {
            for (int index = 0; index < count; index++)
                if (items[index] == null)
                    return index;
            return -1;
        }
        for (int index = 0; index < count; index++)
            if (o.equals(items[index]))
                return index;
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        // The cursor reads the backing array directly and does not consult version.
        return new ListCursor(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ListCursor(index);
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // AbstractList supplies subList's view and its offset arithmetic; every read and write is
        // forwarded to this list, so changes through the view reach this list.
        return new AbstractList<T>() {
            @Override
            public T get(int index) {
                return GenericList.this.get(index);
            }

            @Override
            public int size() {
                return GenericList.this.size();
            }

            @Override
            public T set(int index, T element) {
                return GenericList.this.set(index, element);
            }

            @Override
            public void add(int index, T element) {
                GenericList.this.add(index, element);
            }

            @Override
            public T remove(int index) {
                return GenericList.this.remove(index);
            }
        }.subList(fromIndex, toIndex);
    }

    public static <T> GenericList<T> fromJava(final List<T> list) {
        // A null list is mapped to null instead of being wrapped.
        if (list == null)
            return null;
        return new ListWrapper(list);
    }

    public static <T> List<T> toJava(final GenericList<T> list) {
        // No conversion is needed because GenericList already implements List.
        return list;
    }

    // Forwards the list operations to a wrapped java.util.List.
    static class ListWrapper<T> extends GenericList<T> {

        /**
         * The wrapped list; the overrides below read and write it directly.
         */
        private List<T> list;
        /**
         * Counter handed to Enumerator through getVersion in place of the base class's version.
         */
        private int version2;

        public ListWrapper() {
            // Supplies its own ArrayList to wrap.
            list = new ArrayList<T>();
        }

        public ListWrapper(List<T> list) {
            // The base capacity equals list.size(), so the base array is filled without ever
            // reaching ensureCapacity. That matters because setCapacity is overridden here and
            // reads this.list, which is only assigned after this loop.
            super(list.size());
            for (T item : list)
                super.addItem(item);
            this.list = list;
        }

        @Override
        protected int getVersion() {
            return version2;
        }

        @Override
        public void addItem(T item) {
            // Appends to the wrapped list; growth is left to that list.
            list.add(item);
            version2++;
        }

        @Override
        public void addRange(GenericCollection<T> collection) {
            if (collection == null) {
                throw new ArgumentNullException2("collection");
            }
            // Iterates the given collection directly through the private addEach here, without the
            // temporary copy the base class makes.
            addEach(collection);
            version2++;
        }

        @Override
        public void addRange(T[] collection) {
            if (collection == null) {
                throw new ArgumentNullException2("collection");
            }
            for (T item : collection)
                addItem(item);
            version2++;
        }

        @Override
        public ReadOnlyCollection<T> asReadOnly() {
            return new ReadOnlyCollection<T>(this);
        }

        @Override
        public int binarySearch(T item) {
            // Searches a fresh array from list.toArray(), so the search never touches the
            // inherited array.
            return ArrayHelper.binarySearch(list.toArray(), 0, list.size(), item);
        }

        @Override
        public int binarySearch(T item, Comparator<T> comparer) {
            return ArrayHelper.binarySearch(list.toArray(), 0, list.size(), item, comparer);
        }

        @Override
        public int binarySearch(int index, int length, T item, Comparator<T> comparer) {
            checkRange(index, length);
            return ArrayHelper.binarySearch(list.toArray(), index, length, item, comparer);
        }

        @Override
        public void clear() {
            list.clear();
            version2++;
        }

        private void checkRange(int index, int length) {
            if (index < 0)
                throw new ArgumentOutOfRangeException2("Parameter name: index");
            if (length < 0)
                throw new ArgumentOutOfRangeException2("Parameter name: count");
            // Same unsigned window test as the base version, measured against the wrapped list's
            // size.
            if (((long) index & 0xffffffffl) + ((long) length & 0xffffffffl) > ((long) list.size() & 0xffffffffl))
                throw new ArgumentException2("index and count exceed length of list");
        }

        @Override
        public <TOutput> GenericList<TOutput> convertAll(FunctionDelegate<T, TOutput> converter) {
            if (converter == null)
                throw new ArgumentNullException2("converter");
            // Produces a plain GenericList sized to the wrapped list and fills its items directly,
            // reading each element through get_Item.
            GenericList<TOutput> converted = new GenericList<TOutput>(list.size());
            for (int index = 0; index < list.size(); index++)
                converted.items[index] = converter.invoke(get_Item(index));
            converted.count = list.size();
            return converted;
        }

        @Override
        public void copyTo(T[] array) {
            SystemArray.copyRange(SystemArray.wrap(list.toArray()), 0, SystemArray.wrap(array), 0, list.size());
        }

        @Override
        public void copyToTArray(T[] array, int arrayIndex) {
            SystemArray.copyRange(SystemArray.wrap(list.toArray()), 0, SystemArray.wrap(array), arrayIndex, list.size());
        }

        @Override
        public void copyTo(int index, T[] array, int arrayIndex, int length) {
            checkRange(index, length);
            SystemArray.copyRange(SystemArray.wrap(list.toArray()), index, SystemArray.wrap(array), arrayIndex, length);
        }

        @Override
        public boolean exists(Predicate<T> match) {
            checkMatch2(match);
            return indexOfMatch(0, list.size(), match) != -1;
        }

        private int indexOfMatch(int start, int length, Predicate<T> predicate) {
            int end = start + length;
            for (int index = start; index < end; index++)
                if (predicate.invoke(list.get(index)))
                    return index;
            return -1;
        }

        static <T> void checkMatch2(Predicate<T> predicate) {
            if (predicate == null)
                throw new ArgumentNullException2("match");
        }

        @Override
        public T find(Predicate<T> match) {
            checkMatch2(match);
            int index = indexOfMatch(0, list.size(), match);
            return index != -1 ? (T) list.get(index) : null;
        }

        @Override
        public GenericList<T> findAll(Predicate<T> match) {
            checkMatch2(match);
            return filterMatches2(match);
        }

        private GenericList<T> filterMatches2(Predicate<T> predicate) {
            GenericList<T> matches = new GenericList<T>();
            for (int index = 0; index < size(); index++)
                if (predicate.invoke(list.get(index)))
                    matches.addItem(list.get(index));
            return matches;
        }

        @Override
        public int findIndex(Predicate<T> match) {
            checkMatch2(match);
            return indexOfMatch(0, list.size(), match);
        }

        @Override
        public int findIndex(int startIndex, Predicate<T> match) {
            checkMatch2(match);
            checkIndex(startIndex);
            return indexOfMatch(startIndex, list.size() - startIndex, match);
        }

        private void checkIndex(int index) {
            // Accepts 0 through list.size() inclusive, matching the base class's checkIndex.
            if ((index < 0) || (((long) index & 0xFFFFFFFFl) > ((long) list.size() & 0xFFFFFFFFl)))
                throw new ArgumentOutOfRangeException2("Parameter name: index");
        }

        @Override
        public int findIndex(int startIndex, int length, Predicate<T> match) {
            checkMatch2(match);
            checkRange(startIndex, length);
            return indexOfMatch(startIndex, length, match);
        }

        @Override
        public T findLast(Predicate<T> match) {
            checkMatch2(match);
            int index = lastIndexOfMatch(0, list.size(), match);
            if (index == -1)
                return null;
            return get_Item(index);
        }

        private int lastIndexOfMatch(int start, int length, Predicate<T> predicate) {
            int index = start + length;
            while (index != start) {
                // Walks backward from the window's last slot, as in the base class.
                if (predicate.invoke(list.get(--index)))
                    return index;
            }
            return -1;
        }

        @Override
        public int findLastIndex(Predicate<T> match) {
            checkMatch2(match);
            return lastIndexOfMatch(0, list.size(), match);
        }

        @Override
        public int findLastIndex(int startIndex, Predicate<T> match) {
            checkMatch2(match);
            checkIndex(startIndex);
            return lastIndexOfMatch(0, startIndex + 1, match);
        }

        @Override
        public int findLastIndex(int startIndex, int length, Predicate<T> match) {
            checkMatch2(match);
            int start = startIndex - length + 1;
            checkRange(start, length);
            return lastIndexOfMatch(start, length, match);
        }

        @Override
        public void forEach(GenericAction<T> action) {
            if (action == null)
                throw new ArgumentNullException2("action");
            for (int index = 0; index < list.size(); index++)
                action.invoke(list.get(index));
        }

        @Override
        public Enumerator<T> iterator() {
            // The enumerator reads through the overridden size and get_Item and checks version2.
            return new Enumerator<T>(this);
        }

        @Override
        public GenericList<T> getRange(int index, int length) {
            checkRange(index, length);
            Object[] range = new Object[length];
            SystemArray.copyRange(SystemArray.wrap(list.toArray()), index, SystemArray.wrap(range), 0, length);
            // Copies from a toArray snapshot into a plain GenericList that is independent of the
            // wrapped list.
            return new GenericList(range, length);
        }

        @Override
        public int indexOfItem(T item) {
            // Uses the wrapped list's own equality search.
            return list.indexOf(item);
        }

        @Override
        public int indexOf(T item, int index) {
            checkIndex(index);
            return SystemArray.indexOfGenericRange(list.toArray(), item, index, list.size() - index);
        }

        @Override
        public int indexOf(T item, int index, int length) {
            if (index < 0)
                throw new ArgumentOutOfRangeException2("Parameter name: index");
            if (length < 0)
                throw new ArgumentOutOfRangeException2("Parameter name: count");
            if ((((long) index & 0xFFFFFFFFl) + ((long) length & 0xFFFFFFFFl)) > ((long) list.size() & 0xFFFFFFFFl))
                throw new ArgumentOutOfRangeException2("Parameter name: index and count exceed length of list");
            return ArrayHelper.indexOf(list.toArray(), item, index, length);
        }

        @Override
        public void insertItem(int index, T item) {
            // No range check is made here; the wrapped list's add validates the index itself.
            list.add(index, item);
            version2++;
        }

        @Override
        public void insertRange(int index, GenericCollection<T> collection) {
            if (collection == null)
                throw new ArgumentNullException2("collection");
            if ((index < 0) || (((long) index & 0xFFFFFFFFl) > ((long) list.size() & 0xFFFFFFFFl)))
                throw new ArgumentOutOfRangeException2("Parameter name: index");
            int position = index;
            if (collection == this) {
                // Taking a snapshot first keeps the loop from reading elements it has just
                // inserted into the same list.
                Object[] snapshot = new Object[size()];
                copyTo((T[]) snapshot);
                for (Object element : snapshot)
                    list.add(position++, (T) element);
            } else {
                for (T item : collection)
                    list.add(position++, item);
            }
            version2++;
        }

        @Override
        public int lastIndexOf(Object item) {
            if (list.size() == 0)
                return -1;
            return ArrayHelper.lastIndexOf(list.toArray(), item, list.size() - 1, list.size());
        }

        @Override
        public int lastIndexOf(T item, int index) {
            checkIndex(index);
            return ArrayHelper.lastIndexOf(list.toArray(), item, index, index + 1);
        }

        @Override
        public int lastIndexOf(T item, int index, int length) {
            if (index < 0)
                throw new ArgumentOutOfRangeException2("index", index, "index is negative");
            if (length < 0)
                throw new ArgumentOutOfRangeException2("count", length, "count is negative");
            if (index - length + 1 < 0)
                throw new ArgumentOutOfRangeException2("cound", length, "count is too large");
            return ArrayHelper.lastIndexOf(list.toArray(), item, index, length);
        }

        @Override
        public boolean removeItem(T item) {
            int index = indexOfItem(item);
            if (index != -1)
                removeAt(index);
            return index != -1;
        }

        @Override
        public int removeAll(Predicate<T> match) {
            checkMatch2(match);
            int unusedIndex = 0;
            int unusedCount = 0;
            int freeIndex = 0;
            // Compacts using list.set in the same way as the base version, then trims the leftover
            // tail.
            while (freeIndex < list.size() && !match.invoke(list.get(freeIndex)))
                freeIndex++;
            if (freeIndex == list.size())
                return 0;
            ++version2;
            int current = freeIndex + 1;
            while (current < list.size()) {
                if (!match.invoke(list.get(current)))
                    list.set(freeIndex++, list.get(current));
                ++current;
            }
            // Removing from the end one element at a time avoids shifting the remaining elements
            // in the wrapped list.
            if (current - freeIndex > 0) {
                for (int k = 0; k < current - freeIndex; k++) {
                    list.remove(list.size() - 1);
                }
            }
            return current - freeIndex;
        }

        @Override
        public void removeAt(int index) {
            if ((index < 0) || (((long) index & 0xFFFFFFFFl) >= ((long) list.size() & 0xFFFFFFFFl)))
                throw new ArgumentOutOfRangeException2("Parameter name: index");
            list.remove(index);
            ++version2;
        }

        @Override
        public void removeRange(int index, int length) {
            checkRange(index, length);
            if (length > 0) {
                // Removing at the same index length times works because each removal shifts the
                // next element into that position.
                for (int k = 0; k < length; k++) {
                    list.remove(index);
                }
                ++version2;
            }
        }

        @Override
        public void reverse() {
            reverse(0, size());
        }

        @Override
        public void reverse(int index, int length) {
            checkRange(index, length);
            // Swaps pairs moving inward; with an odd length, the middle element stays in place.
            int first = index;
            int last = index + length - 1;
            while (first < last) {
                T temp = list.get(first);
                list.set(first, list.get(last));
                list.set(last, temp);
                first++;
                last--;
            }
            version2++;
        }

        @Override
        public void sort() {
            // A null comparator makes Collections.sort use natural ordering.
            Collections.sort(list, null);
            version2++;
        }

        @Override
        public void sort(Comparator<? super T> comparer) {
            Collections.sort(list, comparer);
            version2++;
        }

        @Override
        public void sort(final ComparerDelegate<T> tComparison) {
            if (tComparison == null)
                throw new ArgumentNullException2("comparison");
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T o1, T o2) {
                    return tComparison.invoke(o1, o2);
                }
            });
            version2++;
        }

        @Override
        public void sort(int index, int length, Comparator<T> comparer) {
            checkRange(index, length);
            // Sorts the window through a subList view of the wrapped list, then writes each sorted
            // element back by position.
            List<T> sorted = ((List<T>)list).subList(index, index + length);
            Collections.sort(sorted, comparer);
            for (int k = 0; k < length; k++)
                list.set(index + k, sorted.get(k));
            version2++;
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return list.toArray((T[])array);
        }

        @Override
        public void trimExcess() {
            setCapacity(list.size());
        }

        @Override
        public boolean trueForAll(Predicate<T> match) {
            checkMatch2(match);
            for (int index = 0; index < list.size(); index++)
                if (!match.invoke(list.get(index)))
                    return false;
            return true;
        }

        @Override
        public int getCapacity() {
            // Reports the element count as the capacity.
            return list.size();
        }

        @Override
        public void setCapacity(int value) {
            if (((long) value & 0xFFFFFFFFl) < ((long) list.size() & 0xFFFFFFFFl)) {
                throw new ArgumentOutOfRangeException2();
            }
            // Only an ArrayList can reserve space; for any other list, this method just validates
            // the value.
            if (list instanceof ArrayList)
                ((ArrayList<T>) list).ensureCapacity(value);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public T get_Item(int index) {
            // No range check is made here; the wrapped list's get raises its own exception.
            return list.get(index);
        }

        @Override
        public void set_Item(int index, T value) {
            checkIndex(index);
            if (index == list.size())
                throw new ArgumentOutOfRangeException2("Parameter name: index");
            list.set(index, value);
            version2++;
        }

        @Override
        public void copyTo(SystemArray array, int arrayIndex) {
            if (array == null)
                throw new ArgumentNullException2("array");
            if ((array.getRank() <= 1) && (array.getLowerBound(0) == 0))
                SystemArray.copyRange(SystemArray.wrap(list.toArray()), 0, array, arrayIndex, list.size());
            else
                throw new ArgumentException2("Array must be zero based and single dimentional\r\nParameter name: array");
        }

        @Override
        public boolean isReadOnly() {
            return false;
        }

        @Override
        public boolean isSynchronized() {
            return false;
        }

        @Override
        public Object getSyncRoot() {
            // Returns the wrapper itself as the lock object, unlike the base class's private
            // syncRoot.
            return this;
        }

        @Override
        public boolean isFixedSize() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return size() == 0;
        }

        @Override
        public boolean contains(Object o) {
            if (o == null) {
                for (int index = 0; index < list.size(); index++)
                    if (get(index) == null)
                        return true;
                return false;
            }
            for (int index = 0; index < list.size(); index++)
                if (o.equals(get(index)))
                    return true;
            return false;
        }

        @Override
        public boolean containsItem(T item) {
            if (item == null) {
                for (int index = 0; index < list.size(); index++)
                    if (list.get(index) == null)
                        return true;
                return false;
            }
            for (int index = 0; index < list.size(); index++)
                if (item.equals(list.get(index)))
                    return true;
            return false;
        }

        @Override
        public Object[] toArray() {
            return list.toArray();
        }

        @Override
        public boolean add(T t) {
            // version2 is raised before delegating, even when the call then fails.
            version2++;
            return list.add(t);
        }

        @Override
        public boolean remove(Object o) {
            // version2 is raised even when nothing is removed.
            version2++;
            return list.remove(o);
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return list.containsAll(collection);
        }

        @Override
        public boolean addAll(Collection<? extends T> collection) {
            version2++;
            return list.addAll(collection);
        }

        @Override
        public boolean addAll(int index, Collection<? extends T> collection) {
            version2++;
            return list.addAll(index, collection);
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            version2++;
            return list.removeAll(collection);
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            version2++;
            return list.retainAll(collection);
        }

        @Override
        public T get(int index) {
            return list.get(index);
        }

        @Override
        public T set(int index, T element) {
            version2++;
            return list.set(index, element);
        }

        @Override
        public void add(int index, T element) {
            version2++;
            list.add(index, element);
        }

        @Override
        public T remove(int index) {
            version2++;
            return list.remove(index);
        }

        @Override
        public int indexOf(Object o) {
            return list.indexOf(o);
        }

        @Override
        public ListIterator listIterator() {
            // The wrapped list's own iterator is returned, so this class's version counter plays
            // no part in it.
            return list.listIterator();
        }

        @Override
        public ListIterator listIterator(int index) {
            return list.listIterator(index);
        }

        @Override
        public List<T> subList(int fromIndex, int toIndex) {
            // Returns the wrapped list's own view, so changes through the view reach that list
            // directly.
            return list.subList(fromIndex, toIndex);
        }

        private void addEach(GenericCollection<T> collection) {
            Iterator iterator = collection.iterator();
            while (iterator.hasNext())
                addItem((T) iterator.next());
        }
    }

    /**
     * Cursor-style enumerator: hasNext advances the position and caches the element, next returns
     * the cached element, and each call compares the captured version with the owner's current
     * one.
     */
    public static class Enumerator<T> extends CloneableBase implements IEnumerator<T>, Disposable {

        /**
         * Defaults to an empty list so an enumerator built with no arguments can run until
         * copyStateTo replaces the owner.
         */
        private GenericList<T> owner = new GenericList<T>();
        /**
         * The slot hasNext reads next; it is set to owner.size() + 1 once the end has been
         * reported.
         */
        private int index;
        private int version;
        private T current;

        public Enumerator() {
        }

        Enumerator(GenericList<T> owner) {
            this();
            this.owner = owner;
            // The version is captured once here; any later change to the owner makes hasNext and
            // reset throw.
            version = owner.getVersion();
        }

        @Override
        public void dispose() {
        }

        private void checkVersion() {
            if (version != owner.getVersion())
                throw new InvalidOperationException2("Collection was modified; enumeration operation may not execute.");
        }

        @Override
        public boolean hasNext() {
            // For two elements a and b: the first call caches a and sets index to 1, the second
            // caches b and sets it to 2, and the third sets index to 3 and returns false.
            if (version == owner.getVersion()) {
                if (index < 0)
                    return false;
                if (index < owner.size()) {
                    current = (T) owner.get_Item(index++);
                    return true;
                }
                index = owner.size() + 1;
                return false;
            }
            throw new InvalidOperationException2("Collection was modified; enumeration operation may not execute.");
        }

        @Override
        public void reset() {
            checkVersion();
            // Only the position is reset; current keeps the last cached element until the next
            // hasNext.
            index = 0;
        }

        @Override
        public T next() {
            // Returns the element cached by hasNext. Once the end has been reported, index equals
            // size() + 1, fails this test and the call throws.
            if (index >= 0 && (index < (owner.size() + 1)))
                return current;
            throw new InvalidOperationException2("Enumeration has either not started or has already finished.");
        }

        @Override
        public void remove() {
            throw new NotImplementedException2();
        }

        public void copyStateTo(Enumerator<T> other) {
            // The owner is shared, not copied, so both enumerators walk the same list.
            other.owner = owner;
            other.index = index;
            other.version = version;
            other.current = current;
        }

        public Enumerator<T> duplicate() {
            Enumerator<T> other = new Enumerator<T>();
            copyStateTo(other);
            return other;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        private boolean stateEquals(final Enumerator<T> other) {
            // Two enumerators are equal when they share the owner, the position, the captured
            // version and the cached element.
            return ObjectHelper.areEqual(other.owner, owner) &&
                    other.index == index &&
                    other.version == version &&
                    ObjectHelper.areEqual(other.current, current);
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled, a null argument raises AssertionError here; without them,
            // the check below returns false.
            assert obj != null;

            if (ObjectHelper.isSameReference(null, obj))
                return false;
            if (ObjectHelper.isSameReference(this, obj))
                return true;
            if (!(obj instanceof Enumerator<?>)) {
                return false;
            }

            return stateEquals((Enumerator<T>)obj);
        }

        @Override
        public int hashCode() {
            // Combines the same four fields that stateEquals compares, so equal enumerators
            // produce equal hashes.
            int result = owner != null ? owner.hashCode() : 0;
            result = 31 * result + index;
            result = 31 * result + version;
            result = 31 * result + (current != null ? current.hashCode() : 0);
            return result;
        }

        @Override
        public Object Clone() {
            // Same copy as clone: a new Enumerator carrying this one's state.
            return duplicate();
        }

        @Override
        public void CloneTo(Object x0) {
            // The target must be an Enumerator of the same type, or the cast fails.
            copyStateTo((Enumerator<T>) x0);
        }
    }

    /**
     * Bidirectional cursor over the backing array, built on Cursor; it adds backward movement, set
     * and add.
     */
    private class ListCursor extends Cursor<T> implements ListIterator<T> {

        ListCursor(int index) {
            // The index is not validated here; next and previous check it when called.
            this.index = index;
        }

        @Override
        public boolean hasPrevious() {
            // True whenever the cursor is past slot 0.
            return index != 0;
        }

        @Override
        public int nextIndex() {
            return index;
        }

        @Override
        public int previousIndex() {
            return index - 1;
        }

        @Override
        public T previous() {
            int prev = index - 1;
            if (prev < 0) {
                throw new NoSuchElementException();
            }

            Object[] elements = items;
            // The items field is read again on each call, so if the array has since been swapped
            // for a shorter one, an index beyond it raises ConcurrentModificationException.
            if (prev >= elements.length) {
                throw new ConcurrentModificationException();
            }

            index = prev;
            // Records the slot for set; after previous it is the slot the cursor now points at.
            lastReturned = prev;
            return (T)elements[prev];
        }

        @Override
        public void set(T element) {
            // Requires a prior next or previous since the last add.
            if (lastReturned < 0) {
                throw new IllegalStateException();
            }
            try {
                GenericList.this.set(lastReturned, element);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public void add(T element) {
            try {
                int position = index;
                GenericList.this.add(position, element);
                // Moves past the inserted element and clears lastReturned, so set needs another
                // next or previous first.
                index = position + 1;
                lastReturned = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Forward iterator that reads the outer list's items and count directly; its type parameter
     * shadows the list's T.
     */
    private class Cursor<T> implements Iterator<T> {

        int index;
        /**
         * -1 means there is no current element for remove or set.
         */
        int lastReturned = -1;

        @Override
        public boolean hasNext() {
            // Compares against the live count, so elements appended during iteration are still
            // visited.
            return index != GenericList.this.count;
        }

        @Override
        public T next() {
            int position = index;
            // Beyond count there is no element to return, so NoSuchElementException is raised.
            if (position >= GenericList.this.count) {
                throw new NoSuchElementException();
            }

            Object[] elements = items;
            if (position >= elements.length) {
                throw new ConcurrentModificationException();
            }

            index = position + 1;
            lastReturned = position;
            return (T)elements[position];
        }

        @Override
        public void remove() {
            if (lastReturned < 0) {
                throw new IllegalStateException();
            }
            try {
                GenericList.this.remove(lastReturned);
                // Moves the cursor back to the removed slot, so the element that shifted into it
                // is returned by the next call to next.
                index = lastReturned;
                lastReturned = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }
}

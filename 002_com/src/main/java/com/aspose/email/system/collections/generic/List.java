/*
 * A growable array-backed list that offers .NET-style operations (find, remove by predicate,
 * ranges, binary search) and also implements java.util.List by delegating to them. Elements live
 * in items[0..size), and slots beyond size are spare capacity kept at null after removals. Most
 * mutating operations bump version; List$Enumerator compares against that counter to detect
 * changes during iteration. ItemIterator and ListItemIterator read items and size directly and do
 * not check version. Range checks compare indices as unsigned 32-bit values, so a single
 * comparison rejects negative values as well as values that are too large.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.internal.util.ArrayHelper.ComparisonAdapter;
import com.aspose.email.internal.e.ReadOnlyList;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.Converter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.ListIterator;

/// <summary>
/// This class declares additional methods to extend the standard List interface defined in Java Collections Framework.
/// </summary>
/// <typeparam name="T">
/// The type of items contained in this list.
/// </typeparam>
public class List<T> implements IGenericList<T>, java.util.List
{

    /**
     * Backing array; its length is the capacity. Elements are stored as Object and cast to T when
     * read.
     */
    Object[] items;

    /**
     * Number of live elements; always at most items.length.
     */
    int size;

    /**
     * Change counter read by List$Enumerator through getVersion.
     */
    private int version;

    /**
     * Shared zero-length array used by the empty constructors; the first addItem replaces it
     * through ensureCapacity, so it is never written to.
     */
    static Object[] EMPTY = new Object[0];

    @SuppressWarnings({ "unchecked" })
    public List()
    {
        items = EMPTY;
    }

    @SuppressWarnings({ "unchecked" })
    public List(IGenericEnumerable<T> collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException(ResourceStrings.get(""));
        }
        items = EMPTY;
        appendEnumerable(collection);
    }

    public List(int capacity)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException(Messages.get(""));
        }
        items = new Object[capacity];
    }

    /**
     * Adopts data as the backing array without copying. getRange uses this to wrap a freshly built
     * array.
     */
    List(T[] data, int size)
    {
        items = data;
        this.size = size;
    }

    protected int getVersion()
    {
        return version;
    }

    @Override
    public void addItem(T item)
    {
        // Grows only when the array is full; see ensureCapacity for the growth rule.
        if (size == items.length)
        {
            ensureCapacity(1);
        }
        items[size++] = item;
        version++;
    }

    private void ensureCapacity(int min)
    {
        // Growth example: capacity 0 and size 0 with min 1 gives max(max(0, 4), 1) = 4. A full
        // list of 4 grows to 8, and insertSelfCopy on a full list of 10 asks for 20.
        int newCapacity = size + min;
        if (newCapacity > items.length)
        {
            setCapacity(Math.max(Math.max(getCapacity() * 2, 4), newCapacity));
        }
    }

    private void checkRange(int index, int count)
    {
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException(Messages.get(""));
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(Messages.get(""));
        }
        // Widening to long keeps index + count from overflowing: index 1 with count
        // Integer.MAX_VALUE sums to 2^31, which is larger than any size, instead of wrapping to a
        // negative int.
        if ((index & 0xffffffffL) + (count & 0xffffffffL) > (size & 0xffffffffL))
        {
            throw new ArgumentException(Messages.get(""));
        }
    }

    private void appendEnumerable(IGenericEnumerable<T> raw)
    {
        for (T item : raw)
        {
            addItem(item);
        }
    }

    public void addRange(IGenericEnumerable<T> collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException(StringLookup.lookupString(""));
        }
        appendEnumerable(collection);
        // appendEnumerable already bumped version once per added item; this adds one more
        // increment for the range as a whole.
        version++;
    }

    public void addRange(T[] collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException(ResourceStrings.get(""));
        }
        for (Object item : collection)
        {
            addItem((T)item);
        }
        version++;
    }

    public ReadOnlyList<T> asReadOnly()
    {
        return new ReadOnlyList<T>(this);
    }

    public int binarySearch(T value)
    {
        // Searches only the live part items[0..size), never the spare capacity.
        return ArrayHelper.binarySearch(items, 0, size, value);
    }

    public int binarySearch(T value, Comparator<T> comparer)
    {
        return ArrayHelper.binarySearch(items, 0, size, value, comparer);
    }

    public int binarySearch(int index, int count, T value, Comparator<T> comparer)
    {
        checkRange(index, count);
        return ArrayHelper.binarySearch(items, index, count, value, comparer);
    }

    @Override
    public void clear()
    {
        // Nulls every slot of the backing array, spare ones included, and keeps the capacity.
        ArrayHelper.clear(items, 0, items.length);
        size = 0;
        version++;
    }

    public <TOutput> List<TOutput> convertAll(Converter<T, TOutput> converter)
    {
        if (converter == null)
        {
            throw new ArgumentNullException(Messages.get(""));
        }
        // The capacity constructor sizes the target exactly, so the results can be written
        // straight into list.items, and size is set afterwards.
        List<TOutput> list = new List<TOutput>(size);
        for (int i = 0; i < size; i++)
        {
            list.items[i] = converter.invoke((T)items[i]);
        }
        list.size = size;
        return list;
    }

    public void copyTo(T[] array)
    {
        Array.copy(Array.boxing(items), 0, Array.boxing(array), 0, size);
    }

    @Override
    public void copyToTArray(T[] array, int startIndex)
    {
        Array.copy(Array.boxing(items), 0, Array.boxing(array), startIndex, size);
    }

    public void copyTo(int index, T[] array, int arrayIndex, int count)
    {
        checkRange(index, count);
        Array.copy(Array.boxing(items), index, Array.boxing(array), arrayIndex, count);
    }

    public boolean exists(Predicate<T> match)
    {
        checkPredicate(match);
        return findIndexInRange(0, size, match) != -1;
    }

    public T find(Predicate<T> match)
    {
        checkPredicate(match);
        int i = findIndexInRange(0, size, match);
        return i != -1 ? (T)items[i] : null;
    }

    static <T> void checkPredicate(Predicate<T> match)
    {
        if (match == null)
        {
            throw new ArgumentNullException(StringLookup.lookupString(""));
        }
    }

    public List<T> findAll(Predicate<T> match)
    {
        checkPredicate(match);
        return collectMatches(match);
    }

    private List<T> collectMatches(Predicate<T> match)
    {
        List<T> result = new List<T>();
        for (int i = 0; i < size; i++)
        {
            if (match.invoke((T)items[i]))
            {
                result.addItem((T)items[i]);
            }
        }
        return result;
    }

    public int findIndex(Predicate<T> match)
    {
        checkPredicate(match);
        return findIndexInRange(0, size, match);
    }

    public int findIndex(int startIndex, Predicate<T> match)
    {
        checkPredicate(match);
        checkIndex(startIndex);
        // Searches from startIndex to the end. startIndex == size passes checkIndex and simply
        // searches nothing, returning -1.
        return findIndexInRange(startIndex, size - startIndex, match);
    }

    public int findIndex(int startIndex, int count, Predicate<T> match)
    {
        checkPredicate(match);
        checkRange(startIndex, count);
        return findIndexInRange(startIndex, count, match);
    }

    private int findIndexInRange(int startIndex, int count, Predicate<T> match)
    {
        int l = startIndex + count;
        for (int i = startIndex; i < l; i++)
        {
            if (match.invoke((T)items[i]))
            {
                return i;
            }
        }
        return -1;
    }

    public T findLast(Predicate<T> match)
    {
        checkPredicate(match);
        int index = findLastIndexInRange(0, size, match);
        if (index == -1)
        {
            return null;
        }
        return get_Item(index);
    }

    public int findLastIndex(Predicate<T> match)
    {
        checkPredicate(match);
        return findLastIndexInRange(0, size, match);
    }

    public int findLastIndex(int startIndex, Predicate<T> match)
    {
        checkPredicate(match);
        checkIndex(startIndex);
        // Searches backward from startIndex down to element 0, a window of startIndex + 1
        // elements.
        return findLastIndexInRange(0, startIndex + 1, match);
    }

    public int findLastIndex(int startIndex, int count, Predicate<T> match)
    {
        checkPredicate(match);
        // Turns a backward window into a forward range: startIndex 5 with count 3 gives start 3,
        // so elements 5, 4 and 3 are tested in that order.
        int start = startIndex - count + 1;
        checkRange(start, count);
        return findLastIndexInRange(start, count, match);
    }

    private int findLastIndexInRange(int startIndex, int count, Predicate<T> match)
    {
        // l starts one past the window and is decremented before each read, so the first element
        // tested is startIndex + count - 1 and the last is startIndex.
        int l = startIndex + count;
        while (l != startIndex) if (match.invoke((T)items[--l]))
        {
            return l;
        }
        return -1;
    }

    public void forEach(Action<T> action)
    {
        if (action == null)
        {
            throw new ArgumentNullException(ResourceStrings.get(""));
        }
        for (int i = 0; i < size; i++)
        {
            action.invoke((T)items[i]);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List$Enumerator<T> iterator()
    {
        // The enumerator snapshots the current version, so a mutation made after this call makes
        // its next hasNext throw.
        return new List$Enumerator(this);
    }

    @SuppressWarnings({ "unchecked" })
    public List<T> getRange(int index, int count)
    {
        checkRange(index, count);
        // The result owns a new array of exactly count slots, so it is independent of this list's
        // storage.
        Object[] range = new Object[count];
        Array.copy(Array.boxing(items), index, Array.boxing(range), 0, count);
        return new List((T[])range, count);

    }

    @Override
    public int indexOfItem(T value)
    {
        return Array.indexOf(items, value, 0, size);
    }

    public int indexOf(T value, int startIndex)
    {
        checkIndex(startIndex);
        // Searches from startIndex to the end of the live elements.
        return Array.indexOf(items, value, startIndex, size - startIndex);
    }

    public int indexOf(T value, int startIndex, int count)
    {
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }
        // Same bounds as checkRange, except that an overlong window throws
        // ArgumentOutOfRangeException instead of ArgumentException.
        if ((startIndex & 0xffffffffL) + (count & 0xffffffffL) > (size & 0xffffffffL))
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }
        return ArrayHelper.indexOf(items, value, startIndex, count);
    }

    /**
     * Moves the tail by count positions: positive count opens a gap at index, negative count
     * closes one. Insert example, size 5, shiftRange(2, 1): items[2..4] move to [3..5] and size
     * becomes 6. Remove example, size 5, shiftRange(2, -1): index becomes 3, items[3..4] move to
     * [2..3], size becomes 4 and slot 4 is nulled. The caller must already have ensured capacity
     * for a positive count.
     */
    private void shiftRange(int index, int count)
    {
        // the offset is negative for removals
        if (count < 0)
        {
            // adjust index for "negative" offset
            index -= count;
        }
        if (index < size)
        {
            // move the tail to make room for added entries or to close the gap of removed ones
            Array.copy(Array.boxing(items), index, Array.boxing(items), index + count, size - index);
        }
        size += count;
        if (count < 0)
        {
            // clear out beyond the limit (we've removed elements)
            ArrayHelper.clear(items, size, -count);
        }
    }

    private void checkIndex(int index)
    {
        // allows index == size (for insertions)
        if (!(index >= 0 && (index & 0xffffffffL) <= (size & 0xffffffffL)))
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }
    }

    @Override
    @SuppressWarnings({ "unchecked" })
    public void insertItem(int index, T item)
    {
        checkIndex(index);
        if (size == items.length)
        {
            ensureCapacity(1);
        }
        // The shift must happen before the write, or the element already at index would be
        // overwritten.
        shiftRange(index, 1);
        items[index] = item;
        version++;
    }

    void insertSelfCopy(int index)
    {
        // Snapshot taken first because shifting the tail rewrites the very elements that will be
        // copied in. This method does not touch version; insertRange increments it.
        Object[] selfCopy = new Object[size];
        copyToTArray((T[])selfCopy, 0);

        ensureCapacity(size);
        shiftRange(index, selfCopy.length);
        // no boundary check here, capacity for both copies was ensured above
        Array.copy(Array.boxing(selfCopy), 0, Array.boxing(items), index, selfCopy.length);
    }

    public void insertRange(int index, IGenericEnumerable<T> collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException(ResourceStrings.get(""));
        }
        checkIndex(index);
        if (collection == this)
        {
            // inserting the list into itself needs a copy first
            insertSelfCopy(index);
        }
        else
        {
            insertEnumerable(index, collection);
        }
        version++;
    }

    private void insertEnumerable(int index, IGenericEnumerable<T> collection)
    {
        for (Object item : collection)
        {
            // index++ keeps the inserted items in source order. Each insertItem bumps version, and
            // insertRange then adds one more.
            insertItem(index++, (T)item);
        }
    }

    @Override
    public int lastIndexOf(Object value)
    {
        // Without this guard the backward search would start at index -1.
        if (size == 0)
        {   // Special case for 0 length List
            return -1;
        }

        return ArrayHelper.lastIndexOf(items, value, size - 1, size);
    }

    public int lastIndexOf(T value, int startIndex)
    {
        checkIndex(startIndex);
        // Searches backward from startIndex down to element 0.
        return ArrayHelper.lastIndexOf(items, value, startIndex, startIndex + 1);
    }

    public int lastIndexOf(T value, int startIndex, int count)
    {
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException(ResourceStrings.get(""), startIndex, ResourceStrings.get(""));
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(ResourceStrings.get(""), count, ResourceStrings.get(""));
        }
        // The window must not reach below element 0: startIndex 2 with count 4 would start at -1
        // and is rejected.
        if (startIndex - count + 1 < 0)
        {
            throw new ArgumentOutOfRangeException(ResourceStrings.get(""), count, ResourceStrings.get(""));
        }
        return ArrayHelper.lastIndexOf(items, value, startIndex, count);
    }

    @Override
    public boolean removeItem(T value)
    {
        // Removes only the first match, as found by indexOfItem.
        int i = indexOfItem(value);
        if (i != -1)
        {
            removeAt(i);
        }
        return i != -1;
    }

    public int removeAll(Predicate<T> match)
    {
        checkPredicate(match);
        // Compacts in place. i is the write position and j is the read position. Example with [a,
        // X, b, X, c] removing X: i stops at 1, b is written to 1, c is written to 2, slots 3 and
        // 4 are nulled, size becomes 3 and the method returns 2. version is bumped only when at
        // least one element matches.
        int i = 0;
        while (i < size && !match.invoke((T)items[i]))
        {
            i++;
        }
        if (i == size)
        {
            return 0;
        }
        version++;
        int j;
        for (j = i + 1; j < size; j++)
        {
            if (!match.invoke((T)items[j]))
            {
                items[i++] = items[j];
            }
        }
        if (j - i > 0)
        {
            ArrayHelper.clear(items, i, j - i);
        }
        size = i;
        return j - i;
    }

    @Override
    public void removeAt(int index)
    {
        // The unsigned comparison rejects negative indices and index == size with one test.
        if (index >= 0 && (index & 0xffffffffL) < (size & 0xffffffffL))
        {
            shiftRange(index, -1);
            // clear the freed slot
            ArrayHelper.clear(items, size, 1);
            // increment the version
            version++;
        }
        else
        {
            throw new ArgumentOutOfRangeException(ResourceStrings.get(""));
        }
    }

    public void removeRange(int index, int count)
    {
        checkRange(index, count);
        if (count > 0)
        {
            shiftRange(index, -count);
            // clear the freed slots
            ArrayHelper.clear(items, size, count);
            // increment the version
            version++;
        }
    }

    public void reverse()
    {
        // Reverses only the live elements; spare capacity is left alone.
        ArrayHelper.reverse(items, 0, size);
        version++;
    }

    public void reverse(int index, int count)
    {
        checkRange(index, count);
        ArrayHelper.reverse(items, index, count);
        version++;
    }

    public void sort()
    {
        // Uses natural ordering, so every element in range must be Comparable to the others or
        // Arrays.sort throws ClassCastException.
        Arrays.sort((Object[])items, 0, size);
        version++;
    }

    @Override
    public void sort(Comparator comparer)
    {
        Arrays.sort(items, 0, size, comparer);
        version++;
    }

    public void sort(Comparison<T> comparison)
    {
        if (comparison == null)
        {
            throw new ArgumentNullException(Messages.get(""));
        }
        Arrays.sort(items, 0, size, new ComparisonAdapter(comparison));
        version++;
    }

    public void sort(int index, int count, Comparator<T> comparer)
    {
        checkRange(index, count);
        // Arrays.sort takes an exclusive end index, so index + count is one past the last sorted
        // element.
        Arrays.sort((T[])items, index, index + count, comparer);
        version++;
    }

    @Override
    public Object[] toArray(Object[] ar)
    {
        // Follows the java.util.Collection contract: an array that is too small is replaced by a
        // new one of the same runtime type, and a larger one gets a null marker just after the
        // last copied element.
        if (ar.length < size)
        {
            return (Object[]) Arrays.copyOf(items, size, ar.getClass());
        }
        else
        {
            System.arraycopy(items, 0, ar, 0, size);
            if (ar.length > size)
            {
                ar[size] = null;
            }
            return ar;
        }
    }

    public void trimExcess()
    {
        // Shrinks the backing array to exactly size slots; the next addItem will grow it again.
        setCapacity(size);
    }

    public boolean trueForAll(Predicate<T> match)
    {
        checkPredicate(match);
        for (int i = 0; i < size; i++)
        {
            if (!match.invoke((T)items[i]))
            {
                return false;
            }
        }
        return true;
    }

    public int getCapacity()
    {
        return items.length;
    }

    @SuppressWarnings("unchecked")
    public void setCapacity(int value)
    {
        // Unsigned comparison against size; a capacity smaller than the element count is refused
        // so that no elements are dropped.
        if ((value & 0xffffffffL) < (size & 0xffffffffL))
        {
            throw new ArgumentOutOfRangeException();
        }
        // Copies the live elements into a new array of the requested length, padding with nulls.
        items = (T[]) Arrays.copyOf((Object[])items, value);
    }

    @Override
    public int size()
    {
        return size;
    }

    @Override
    public T get_Item(int index)
    {
        // Unsigned comparison: index -1 reads as 0xFFFFFFFF, which is at least any size, so
        // negative indices are rejected here too.
        if ((index & 0xffffffffL) >= (size & 0xffffffffL))
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }
        return (T)items[index];
    }

    @Override
    public void set_Item(int index, T value)
    {
        checkIndex(index);
        // checkIndex allows index == size, which is not valid here
        if ((long) index == size)
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }

        items[index] = value;
        version++;
    }

    public void copyTo(Array array, int arrayIndex)
    {
        if (array == null)
        {
            throw new ArgumentNullException(List$KeyValuePair.decryptString(""));
        }
        // Only one-dimensional arrays that start at index 0 are accepted.
        if (array.getRank() > 1 || array.getLowerBound(0) != 0)
        {
            throw new ArgumentException(List$KeyValuePair.decryptString(""));
        }
        Array.copy(Array.boxing(items), 0, array, arrayIndex, size);
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    public boolean isSynchronized()
    {
        return false;
    }

    public Object getSyncRoot()
    {
        return this;
    }

    public boolean isFixedSize()
    {
        return false;
    }

    @Override
    public boolean isEmpty()
    {
        return size == 0;
    }

    @Override
    public boolean contains(Object o)
    {
        // A null argument is matched by identity, since calling equals on null is impossible.
        // Other values use the stored element's equals, and null slots are skipped.
        if (o == null)
        {
            for (int i = 0; i < size; i++)
            {
                if (items[i] == null)
                {
                    return true;
                }
            }
            return false;
        }

        for (int i = 0; i < size; i++)
        {
            if (items[i] != null && items[i].equals(o))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsItem(T value)
    {
        if (value == null)
        {
            for (int i = 0; i < size; i++)
            {
                if (items[i] == null)
                {
                    return true;
                }
            }
            return false;
        }

        for (int i = 0; i < size; i++)
        {
            if (items[i] != null && items[i].equals(value))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object[] toArray()
    {
        Object[] result = new Object[size];
        System.arraycopy(items, 0, result, 0, size);
        return result;
    }

    @Override
    public boolean add(Object e)
    {
        // addItem always stores one more element, so the size comparison is true unless addItem
        // throws.
        int o = this.size;
        addItem((T)e);
        return o != this.size;
    }

    @Override
    public boolean remove(Object o)
    {
        int oldCount = this.size;
        // Removes only the first equal element; the size comparison reports whether one was found.
        removeItem((T)o);
        return oldCount != this.size;
    }

    @Override
    public boolean containsAll(Collection c)
    {
        for (Object o : c)
        {
            if (!contains(o))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection c)
    {
        int count = size();
        int sizeBeforeAdd = size();

        for (Object e : c)
        {
            // Appends each element in turn at the current end, through insertItem rather than
            // addItem.
            insertItem(count++, (T)e);
        }

        return sizeBeforeAdd != size();
    }

    @Override
    public boolean addAll(int index, Collection c)
    {
        int count = index;
        int sizeBeforeAdd = size();

        for (Object e : c)
        {
            // count advances after each insert so that the elements of c keep their order starting
            // at index.
            insertItem(count++, (T)e);
        }

        return sizeBeforeAdd != size();
    }

    @Override
    public boolean removeAll(Collection c)
    {
        int sizeBeforeAdd = size();

        for (Object o : c)
        {
            // Repeats until remove reports no change, so every occurrence of o is removed, not
            // just the first.
            while (remove(o))
            {
            }
        }

        return sizeBeforeAdd != size();
    }

    @Override
    public boolean retainAll(Collection c)
    {
        int sizeBeforeAdd = size();
        // Iterates a snapshot so that removals do not disturb the loop. Each duplicate in the
        // snapshot triggers its own removal, so every copy of a rejected value goes.
        Object[] currentArray = toArray();
        for (Object current : currentArray)
        {
            if (!c.contains(current))
            {
                remove(current);
            }
        }

        return sizeBeforeAdd != size();
    }

    @Override
    public T get(int index)
    {
        return get_Item(index);
    }

    @Override
    public Object set(int index, Object element)
    {
        // get_Item range-checks the index and captures the old value before it is overwritten; the
        // old value is returned as java.util.List requires.
        Object current = get_Item(index);
        set_Item(index, (T)element);
        return current;
    }

    @Override
    public void add(int index, Object element)
    {
        insertItem(index, (T)element);
    }

    @Override
    public T remove(int index)
    {
        Object o = get_Item(index);
        removeAt(index);
        return (T)o;
    }

    @Override
    public int indexOf(Object o)
    {
        if (o == null)
        {
            for (int i = 0; i < size; i++)
            {
                if (items[i] == null)
                {
                    return i;
                }
            }
            return -1;
        }

        for (int i = 0; i < size; i++)
        {
            if (o.equals(items[i]))
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator()
    {
        return new ListItemIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index)
    {
        return new ListItemIterator(this, index);
    }

    @Override
    public java.util.List<T> subList(int fromIndex, int toIndex)
    {
        // Returns an independent copy, not a view: later changes to either list do not affect the
        // other.
        return getRange(fromIndex, toIndex - fromIndex);
    }

    public static <T> List<T> fromJava(java.util.List<T> jlist)
    {
        if (jlist == null)
        {
            return null;
        }

        // A null Java list gives null; any other list is wrapped rather than copied.
        return new ListAdapter<T>(jlist);
    }

    public static <T> java.util.List<T> toJava(List<T> list)
    {
        // List already implements java.util.List, so the same instance is returned.
        return list;
    }
}

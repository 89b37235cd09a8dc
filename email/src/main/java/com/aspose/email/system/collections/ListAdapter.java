/*
 * Presents any java.util.List through this package's ArrayList API, sending each read and write
 * straight to the wrapped list instead of keeping its own storage. Range methods check index and
 * count first and throw argument exceptions before touching the list, then work element by element
 * through get, set, add and remove. Searches, copies and binary searches run on a toArray snapshot
 * taken at call time. A version counter rises on each mutating call made through the adapter;
 * getVersion reads the wrapped list's counter instead when that list is itself this package's
 * ArrayList.
 */
package com.aspose.email.system.collections;

import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

/**
 * ArrayList adapter that wraps a java.util.List.
 * 
 */
class ListAdapter extends ArrayList {
    /**
     * Backing list that holds every element; the adapter keeps no element storage of its own.
     */
    private List wrappedList;
    /**
     * Change counter bumped by mutating calls through the adapter; getVersion only reports it when
     * the wrapped list is not this package's ArrayList.
     */
    private int version;

    // Uses the wrapped ArrayList's version when available, otherwise the local counter.
    protected int getVersion() {
        return (wrappedList instanceof ArrayList) ? ((ArrayList) wrappedList).getVersion() : version;
    }

    public ListAdapter(List list) {
        wrappedList = list;

        // ArrayList here is this package's class, not java.util.ArrayList, so the counter is
        // seeded only when wrapping one of this package's lists.
        if (list instanceof ArrayList)
            version = ((ArrayList) list).getVersion();
    }

    public Object get_Item(int index) {
        return wrappedList.get(index);
    }

    public void set_Item(int index, Object value) {
        wrappedList.set(index, value);
        version++;
    }

    public int size() {
        return wrappedList.size();
    }

    public int getCapacity() {
        // java.util.List exposes no capacity, so the result is never less than the current element
        // count.
        return Math.max(super.getCapacity(), wrappedList.size());
    }

    public void setCapacity(int value) {
        // Shrinking below the element count is rejected; growing only has an effect on a
        // java.util.ArrayList, and other list kinds ignore the request.
        if (value < wrappedList.size())
            throw new ArgumentOutOfRangeException(HashCodeProviderStrings.decode(""), value,
                    HashCodeProviderStrings.decode(""));

        if (wrappedList instanceof java.util.ArrayList)
            ((java.util.ArrayList) wrappedList).ensureCapacity(value);
    }

    /**
     * The adapter reports neither fixed size, read-only nor synchronized, whatever the wrapped
     * list is, and uses itself as the sync root.
     */
    public boolean isFixedSize() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    public Object getSyncRoot() {
        return this;
    }

    public int addItem(Object value) {
        // The size read before adding is the index the new value lands at, e.g. a list of 3 items
        // returns 3.
        int i = wrappedList.size();
        wrappedList.add(value);
        version++;
        return i;
    }

    public void clear() {
        wrappedList.clear();
        version++;
    }

    public boolean contains(Object value) {
        return wrappedList.contains(value);
    }

    public int indexOf(Object value) {
        return wrappedList.indexOf(value);
    }

    public int indexOf(Object value, int startIndex) {
        // The count runs from startIndex to the end, e.g. size 5 and startIndex 2 searches 3
        // items.
        return indexOf(value, startIndex, wrappedList.size() - startIndex);
    }

    public int indexOf(Object value, int startIndex, int count) {
        if (startIndex < 0 || startIndex > wrappedList.size())
            throw new ArgumentOutOfRangeException(DictionaryEntryStrings.decode(""), startIndex,
                    DictionaryEntryStrings.decode(""));
        if (count < 0)
            throw new ArgumentOutOfRangeException(DictionaryEntryStrings.decode(""), count, DictionaryEntryStrings.decode(""));

        // Written as size minus count so the check cannot overflow; with size 5 and startIndex 2,
        // count 3 passes (2 > 2 is false) but count 4 throws.
        if (startIndex > wrappedList.size() - count)
            throw new ArgumentOutOfRangeException(DictionaryEntryStrings.decode(""), DictionaryEntryStrings.decode(""));

        return ArrayHelper.indexOf(wrappedList.toArray(), value, startIndex, count);
    }

    public int lastIndexOf(Object value) {
        return wrappedList.lastIndexOf(value);
    }

    public int lastIndexOf(Object value, int startIndex) {
        // Searches backward from startIndex to the front: a count of startIndex + 1 covers indices
        // startIndex down to 0.
        return (lastIndexOf(value, startIndex, startIndex + 1));
    }

    public int lastIndexOf(Object value, int startIndex, int count) {
        Object[] list = wrappedList.toArray();
        return ArrayHelper.lastIndexOf(list, value, startIndex, count);
    }

    public void insertItem(int index, Object value) {
        if (index < 0 || index > wrappedList.size())
            throw new ArgumentOutOfRangeException(ListStrings.decode(""), index,
                    ListStrings.decode(""));

        wrappedList.add(index, value);
        version++;
    }

    public void insertRange(int index, ICollection c) {
        if (c == null)
            throw new ArgumentNullException(ArrayListStrings.decode(""));

        if (index < 0 || index > wrappedList.size())
            throw new ArgumentOutOfRangeException(ArrayListStrings.decode(""), index,
                    ArrayListStrings.decode(""));

        // Incrementing index after each add keeps the inserted items in the collection's order;
        // the version rises once for the whole insert.
        for (Object obj : c)
            wrappedList.add(index++, obj);

        version++;
    }

    public void insertRange(int index, Object[] values) {
        if (values == null)
            throw new ArgumentNullException(DictionaryEntryStrings.decode(""));

        if (index < 0 || index > wrappedList.size())
            throw new ArgumentOutOfRangeException(DictionaryEntryStrings.decode(""), index,
                    DictionaryEntryStrings.decode(""));

        // Same order-keeping insert as the collection overload, driven by the array's elements.
        for (Object obj : values)
            wrappedList.add(index++, obj);

        version++;
    }

    public void removeItem(Object value) {
        wrappedList.remove(value);
        version++;
    }

    public void removeAt(int index) {
        // Valid indices stop one below size, unlike insertItem, which accepts size so it can
        // append.
        if (index < 0 || index >= wrappedList.size())
            throw new ArgumentOutOfRangeException(ArrayListStrings.decode(""), index,
                    ArrayListStrings.decode(""));

        wrappedList.remove(index);
        version++;
    }

    public void removeRange(int index, int count) {
        if (index < 0 || index > wrappedList.size())
            throw new ArgumentOutOfRangeException(HashCodeProviderStrings.decode(""), index,
                    HashCodeProviderStrings.decode(""));

        if (count < 0)
            throw new ArgumentOutOfRangeException(HashCodeProviderStrings.decode(""), count,
                    HashCodeProviderStrings.decode(""));

        if (index > wrappedList.size() - count)
            throw new ArgumentException(HashCodeProviderStrings.decode(""), HashCodeProviderStrings.decode(""));

        // Each removal shifts later items down, so removing at the same index count times deletes
        // the run; e.g. [a,b,c,d] with index 1 and count 2 removes b and then c.
        for (int i = 0; i < count; i++)
            wrappedList.remove(index);

        version++;
    }

    public void reverse() {
        reverse(0, wrappedList.size());
    }

    public void reverse(int index, int count) {
        if (index < 0)
            throw new ArgumentOutOfRangeException(HashCodeProviderStrings.decode(""), index,
                    HashCodeProviderStrings.decode(""));

        if (count < 0)
            throw new ArgumentOutOfRangeException(HashCodeProviderStrings.decode(""), count,
                    HashCodeProviderStrings.decode(""));

        if (index > wrappedList.size() - count)
            throw new ArgumentException(HashCodeProviderStrings.decode(""), HashCodeProviderStrings.decode(""));

        // Swaps from both ends toward the middle; index 1 and count 4 swap positions 1/4, then
        // 2/3, and stop, so an odd middle item stays in place.
        for (int i = index, j = i + count - 1; i < j; i++, j--) {
            Object temp = wrappedList.get(i);
            wrappedList.set(i, wrappedList.get(j));
            wrappedList.set(j, temp);
        }

        version++;
    }

    public void copyTo(Array array) {
        Array.copy(Array.boxing(wrappedList.toArray()), 0, array, 0, wrappedList.size());
    }

    public void copyTo(Array array, int index) {
        copyTo(0, array, index, wrappedList.size());
    }

    public void copyTo(int index, Array array, int arrayIndex, int count) {
        if (array == null)
            throw new ArgumentNullException(HashCodeProviderStrings.decode(""));

        // Only one-dimensional target arrays are accepted.
        if (array.getRank() != 1)
            throw new ArgumentException(HashCodeProviderStrings.decode(""), HashCodeProviderStrings.decode(""));

        // index and count select the run in the list, and arrayIndex is where it starts in the
        // target.
        Array.copy(Array.boxing(wrappedList.toArray()), index, array, arrayIndex, count);
    }

    public IEnumerator iterator() {
        return new ListEnumerator(this);
    }

    public IEnumerator iterator(int index, int count) {
        // The range is checked against the current size before the enumerator is built.
        ArrayList.checkRange(index, count, wrappedList.size());
        return new RangeEnumerator(this, index, count);
    }

    public void addRange(ICollection c) {
        if (c == null)
            throw new ArgumentNullException(DictionaryEntryStrings.decode(""));

        // Appending is an insert at the current size, so the version and order rules of
        // insertRange apply.
        insertRange(this.size(), c);
    }

    public void addRange(Object[] values) {
        if (values == null)
            throw new ArgumentNullException(ListStrings.decode(""));

        insertRange(wrappedList.size(), values);
    }

    public int binarySearch(Object value) {
        // A null value returns -1 without searching, so null is never found even when present.
        if (value == null)
            return -1;

        try {
            return com.aspose.email.internal.util.ArrayHelper
                    .binarySearch(wrappedList.toArray(), 0, wrappedList.size(), value);
        } catch (InvalidOperationException ex) {
            // Comparison failures from the search come back out as ArgumentException carrying the
            // same message.
            throw new ArgumentException(ex.getMessage());
        }
    }

    public int binarySearch(Object value, Comparator comparer) {
        try {
            return com.aspose.email.internal.util.ArrayHelper
                    .binarySearch(wrappedList.toArray(), 0, wrappedList.size(), value, comparer);
        } catch (InvalidOperationException ex) {
            throw new ArgumentException(ex.getMessage());
        }
    }

    public int binarySearch(int index, int count, Object value, Comparator comparer) {
        try {
            return com.aspose.email.internal.util.ArrayHelper
                    .binarySearch(wrappedList.toArray(), index, count, value, comparer);
        } catch (InvalidOperationException ex) {
            throw new ArgumentException(ex.getMessage());
        }
    }

    public ArrayList getRange(int index, int count) {
        ArrayList.checkRange(index, count, wrappedList.size());

        // isSynchronized returns false in this class, so the plain range view is returned unless a
        // subclass overrides it.
        if (isSynchronized())
            return ArrayList.sync(new ArrayListRange(this, index, count));

        return (new ArrayListRange(this, index, count));
    }

    public void setRange(int index, ICollection c) {
        if (c == null)
            throw new ArgumentNullException(DictionaryEntryStrings.decode(""));

        // Overwrites in place and never grows the list: index plus the collection's size must not
        // exceed the current size.
        if (index < 0 || index + c.size() > wrappedList.size())
            throw new ArgumentOutOfRangeException(DictionaryEntryStrings.decode(""));

        for (Object obj : c)
            wrappedList.set(index++, obj);

        version++;
    }

    /**
     * No-op, since the wrapped list's storage is not under the adapter's control.
     */
    public void trimToSize() {
    }

    public void sort() {
        // A null comparator makes Collections.sort use natural order, so the elements must be
        // mutually Comparable.
        Collections.sort(wrappedList, null);
        version++;
    }

    public void sort(Comparator comparer) {
        Collections.sort(wrappedList, comparer);
        version++;
    }

    public void sort(int index, int count, Comparator comparer) {
        if (index < 0)
            throw new ArgumentOutOfRangeException(HashCodeProviderStrings.decode(""), index,
                    HashCodeProviderStrings.decode(""));

        if (count < 0)
            throw new ArgumentOutOfRangeException(HashCodeProviderStrings.decode(""), count,
                    HashCodeProviderStrings.decode(""));

        if (index > wrappedList.size() - count)
            throw new ArgumentException(HashCodeProviderStrings.decode(""), HashCodeProviderStrings.decode(""));

        // subList is a view, so sorting it reorders that stretch of the wrapped list; the loop
        // then writes the same values back through set.
        List subList = wrappedList.subList(index, index + count);
        if (comparer == null) {
            Collections.sort(subList);
        } else {
            Collections.sort(subList, comparer);
        }

        for (int i = index; i < index + count; i++) {
            wrappedList.set(i, subList.get(i - index));
        }

        version++;
    }

    public Object[] toArray() {
        return wrappedList.toArray();
    }

    public Array toArray(Class<?> type) {
        // Creates a typed array of the current size and fills it from position 0 through copyTo.
        Array v = Array.createInstance(type, wrappedList.size());
        copyTo(v);
        return v;
    }

    public Object deepClone() {
        Object[] oldValues = new Object[wrappedList.size()];

        Array.copy(Array.boxing(wrappedList.toArray()), 0, Array.boxing(oldValues), 0, wrappedList.size());
        // The clone gets its own java.util.ArrayList, so adding to or removing from it leaves this
        // adapter's list unchanged.
        List c = new java.util.ArrayList();

        for (Object obj : oldValues)
            c.add(obj);

        return new ListAdapter(c);
    }

    public boolean isEmpty() {
        return wrappedList.size() == 0;
    }

    public Object[] toArray(Object[] a) {
        return wrappedList.toArray(a);
    }

    /**
     * These java.util.Collection methods bump the counter before delegating, so it rises even when
     * the call changes nothing or throws.
     */
    public boolean add(Object e) {
        version++;
        return wrappedList.add(e);
    }

    public boolean remove(Object o) {
        version++;
        return wrappedList.remove(o);
    }

    public boolean containsAll(Collection c) {
        return wrappedList.containsAll(c);
    }

    public boolean addAll(Collection c) {
        version++;
        return wrappedList.addAll(c);
    }

    public boolean addAll(int index, Collection c) {
        version++;
        return wrappedList.addAll(index, c);
    }

    public boolean removeAll(Collection c) {
        version++;
        return wrappedList.removeAll(c);
    }

    public boolean retainAll(Collection c) {
        version++;
        return wrappedList.retainAll(c);
    }

    public Object get(int index) {
        return wrappedList.get(index);
    }

    public Object set(int index, Object element) {
        version++;
        return wrappedList.set(index, element);
    }

    public void add(int index, Object element) {
        wrappedList.add(index, element);
        version++;
    }

    public Object remove(int index) {
        version++;
        return wrappedList.remove(index);
    }

    /**
     * Iterators and sublists come straight from the wrapped list, so changes made through them do
     * not move the adapter's counter.
     */
    public ListIterator listIterator() {
        return wrappedList.listIterator();
    }

    public ListIterator listIterator(int index) {
        return wrappedList.listIterator(index);
    }

    public List subList(int fromIndex, int toIndex) {
        return wrappedList.subList(fromIndex, toIndex);
    }
}

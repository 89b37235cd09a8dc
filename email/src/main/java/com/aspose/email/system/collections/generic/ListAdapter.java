/*
 * Presents a java.util.List through the List API of this package. Nearly every method reads or
 * changes javaList directly, and the methods that change it increment version2, which getVersion
 * reports. checkRange bounds index/count pairs, checkIndex bounds single positions, and
 * predicate-taking methods first call checkPredicate. Searches either walk javaList by index or
 * copy it with toArray and hand the copy to an array helper. The jlist constructor also fills the
 * base class through super.addItem before keeping jlist itself, so later changes go to the
 * caller's list.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.internal.e.ReadOnlyList;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.Converter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;

class ListAdapter<T> extends List

{
    /**
     * The list that every operation works on. The jlist constructor keeps the caller's list
     * itself, so changes show on both sides.
     */
    private java.util.List<T> javaList;

    /**
     * Counts changes made through this adapter. subList and listIterator hand out views whose
     * changes leave it alone.
     */
    private int version2;

    public ListAdapter()
    {
        javaList = new ArrayList<T>();
    }

    public ListAdapter(java.util.List<T> jlist)
    {
        // super(size) and super.addItem fill the base class's own storage with the same items
        // before javaList is set.
        super(jlist.size());
        for (T t : jlist)
        {
            super.addItem(t);
        }

        javaList = jlist;
    }

    protected int getVersion()
    {
        return version2;
    }

    public void addRange(IGenericEnumerable collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException(List$KeyValuePair.decryptString(""));
        }

        appendEnumerable(collection);
        // Each added item has already moved version2 through addItem, and this adds one more.
        version2++;
    }

    public void addRange(Object[] collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException(ResourceStrings.get(""));
        }
        for (Object item : collection)
        {
            addItem((T)item);
        }
        version2++;
    }

    /**
     * Passes this adapter itself to the read-only wrapper, not a copy.
     */
    public ReadOnlyList<T> asReadOnly()
    {
        return new ReadOnlyList<T>(this);
    }

    public int binarySearch(Object value)
    {
        // Searches a toArray snapshot. The list must already be sorted by the same ordering for
        // the result to mean anything.
        return ArrayHelper.binarySearch(javaList.toArray(), 0, javaList.size(), value);
    }

    public int binarySearch(Object value, Comparator comparer)
    {
        return ArrayHelper.binarySearch(javaList.toArray(), 0, javaList.size(), value, comparer);
    }

    public int binarySearch(int index, int count, Object value, Comparator comparer)
    {
        checkRange(index, count);
        return ArrayHelper.binarySearch(javaList.toArray(), index, count, value, comparer);
    }

    private void checkRange(int index, int count)
    {
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException(StringLookup.lookupString(""));
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(StringLookup.lookupString(""));
        }
        // index and count are non-negative here, so widening both to long only keeps index + count
        // from overflowing int. For example, index 2 and count 3 on a list of 4 give 5 > 4 and
        // throw.
        if ((index & 0xffffffffL) + (count & 0xffffffffL) > (javaList.size() & 0xffffffffL))
        {
            throw new ArgumentException(StringLookup.lookupString(""));
        }
    }

    public List convertAll(Converter converter)
    {
        if (converter == null)
        {
            throw new ArgumentNullException(ResourceStrings.get(""));
        }

        List list = new List(javaList.size());
        for (int i = 0; i < javaList.size(); i++)
        {
            // Writes straight into the new list's items array, whose capacity equals the source
            // size, and sets its size only after every item is converted.
            list.items[i] = converter.invoke(get_Item(i));
        }
        list.size = javaList.size();
        return list;
    }

    public void copyTo(Object[] array)
    {
        // Copies all items to the start of the target. Array.boxing wraps the plain arrays for
        // Array.copy.
        Array.copy(Array.boxing(javaList.toArray()), 0, Array.boxing(array), 0, javaList.size());
    }

    public void copyToTArray(Object[] array, int startIndex)
    {
        Array.copy(Array.boxing(javaList.toArray()), 0, Array.boxing(array), startIndex, javaList.size());
    }

    public void copyTo(int index, Object[] array, int arrayIndex, int count)
    {
        checkRange(index, count);
        Array.copy(Array.boxing(javaList.toArray()), index, Array.boxing(array), arrayIndex, count);
    }

    public boolean exists(Predicate match)
    {
        checkPredicate(match);
        // On an empty list this gives false without ever calling match.
        return findIndexInRange(0, javaList.size(), match) != -1;
    }

    private int findIndexInRange(int startIndex, int count, Predicate<T> match)
    {
        // Scans forward over [startIndex, startIndex + count) and returns the first match, or -1.
        int l = startIndex + count;
        for (int i = startIndex; i < l; i++)
        {
            if (match.invoke(javaList.get(i)))
            {
                return i;
            }
        }
        return -1;
    }

    static <T> void checkPredicate(Predicate<T> match)
    {
        if (match == null)
        {
            throw new ArgumentNullException(ResourceStrings.get(""));
        }
    }

    public Object find(Predicate match)
    {
        checkPredicate(match);
        int i = findIndexInRange(0, javaList.size(), match);
        // A null result cannot tell a miss from a stored null; findIndex can.
        return i != -1 ? javaList.get(i) : null;
    }

    public List findAll(Predicate match)
    {
        checkPredicate(match);
        return collectMatches2(match);
    }

    private List<T> collectMatches2(Predicate<T> match)
    {
        List<T> result = new List<T>();
        for (int i = 0; i < size(); i++)
        {
            if (match.invoke(javaList.get(i)))
            {
                result.addItem(javaList.get(i));
            }
        }
        return result;
    }

    public int findIndex(Predicate match)
    {
        checkPredicate(match);
        return findIndexInRange(0, javaList.size(), match);
    }

    public int findIndex(int startIndex, Predicate match)
    {
        checkPredicate(match);
        checkIndex(startIndex);
        // Searches from startIndex to the end. A startIndex equal to the size gives an empty range
        // and -1.
        return findIndexInRange(startIndex, javaList.size() - startIndex, match);
    }

    private void checkIndex(int index)
    {
        // allows index == size (for insertions)
        if (!(index >= 0 && (index & 0xffffffffL) <= (javaList.size() & 0xffffffffL)))
        {
            throw new ArgumentOutOfRangeException(ResourceStrings.get(""));
        }
    }

    public int findIndex(int startIndex, int count, Predicate match)
    {
        checkPredicate(match);
        checkRange(startIndex, count);
        return findIndexInRange(startIndex, count, match);
    }

    public Object findLast(Predicate match)
    {
        checkPredicate(match);
        int i = findLastIndexInRange(0, javaList.size(), match);
        if (i == -1)
        {
            return null;
        }
        return get_Item(i);
    }

    private int findLastIndexInRange(int startIndex, int count, Predicate<T> match)
    {
        int l = startIndex + count;
        // Walks backward from startIndex + count - 1 down to startIndex: start 2 and count 3 test
        // 4, 3, then 2.
        while (l != startIndex) if (match.invoke(javaList.get(--l)))
        {
            return l;
        }
        return -1;
    }

    public int findLastIndex(Predicate match)
    {
        checkPredicate(match);
        return findLastIndexInRange(0, javaList.size(), match);
    }

    public int findLastIndex(int startIndex, Predicate match)
    {
        checkPredicate(match);
        checkIndex(startIndex);
        // Searches indices startIndex down to 0.
        return findLastIndexInRange(0, startIndex + 1, match);
    }

    public int findLastIndex(int startIndex, int count, Predicate match)
    {
        checkPredicate(match);
        // The range ends at startIndex: startIndex 5 and count 3 give start 3 and test 5, 4, then
        // 3.
        int start = startIndex - count + 1;
        checkRange(start, count);
        return findLastIndexInRange(start, count, match);
    }

    public void forEach(Action action)
    {
        if (action == null)
        {
            throw new ArgumentNullException(ResourceStrings.get(""));
        }
        for (int i = 0; i < javaList.size(); i++)
        {
            action.invoke(javaList.get(i));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List.Enumerator<T> iterator()
    {
        return new List.Enumerator<T>(this);
    }

    public List getRange(int index, int count)
    {
        checkRange(index, count);
        Object[] range = new Object[count];
        Array.copy(Array.boxing(javaList.toArray()), index, Array.boxing(range), 0, count);
        // The items are first copied into a fresh array, so the new list does not share javaList.
        return new List(range, count);
    }

    public int indexOfItem(Object value)
    {
        return javaList.indexOf(value);
    }

    public int indexOf(Object value, int startIndex)
    {
        checkIndex(startIndex);
        // Searches from startIndex through the last item of a toArray snapshot.
        return Array.indexOf(javaList.toArray(), value, startIndex, javaList.size() - startIndex);
    }

    public int indexOf(Object value, int startIndex, int count)
    {
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }
        if ((startIndex & 0xffffffffL) + (count & 0xffffffffL) > (javaList.size() & 0xffffffffL))
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }
        return ArrayHelper.indexOf(javaList.toArray(), value, startIndex, count);
    }

    public int lastIndexOf(Object value)
    {
        if (javaList.size() == 0)
        {   // Special case for 0 length List
            return -1;
        }

        return ArrayHelper.lastIndexOf(javaList.toArray(), value, javaList.size() - 1, javaList.size());
    }

    public int lastIndexOf(Object value, int startIndex)
    {
        checkIndex(startIndex);
        // Searches backward from startIndex over startIndex + 1 items, that is, down to index 0.
        return ArrayHelper.lastIndexOf(javaList.toArray(), value, startIndex, startIndex + 1);
    }

    public int lastIndexOf(Object value, int startIndex, int count)
    {
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException(ResourceStrings.get(""), startIndex, ResourceStrings.get(""));
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(ResourceStrings.get(""), count, ResourceStrings.get(""));
        }
        // The count items searched end at startIndex and run backward, so the first of them,
        // startIndex - count + 1, must not fall below 0.
        if (startIndex - count + 1 < 0)
        {
            throw new ArgumentOutOfRangeException(ResourceStrings.get(""), count, ResourceStrings.get(""));
        }
        return ArrayHelper.lastIndexOf(javaList.toArray(), value, startIndex, count);
    }

    public boolean removeItem(Object value)
    {
        // Only the first equal item is removed, and the removal goes through removeAt and its
        // bounds check.
        int i = indexOfItem((T)value);
        if (i != -1)
        {
            removeAt(i);
        }
        return i != -1;
    }

    public Object[] toArray(Object[] ar)
    {
        return javaList.toArray(ar);
    }

    public void trimExcess()
    {
        // Since capacity is reported as the size, this only re-runs setCapacity at the current
        // count.
        setCapacity(javaList.size());
    }

    public boolean trueForAll(Predicate match)
    {
        checkPredicate(match);
        // Stops at the first item that fails the test; an empty list gives true.
        for (int i = 0; i < javaList.size(); i++)
        {
            if (!match.invoke(javaList.get(i)))
            {
                return false;
            }
        }
        return true;
    }

    public int getCapacity()
    {
        // Reports the item count as the capacity, since java.util.List has no capacity to read.
        return javaList.size();
    }

    public void setCapacity(int value)
    {
        if ((value & 0xffffffffL) < (javaList.size() & 0xffffffffL))
        {
            throw new ArgumentOutOfRangeException();
        }
        // Only a java.util.ArrayList can reserve room. For any other list, the call changes
        // nothing after the size check.
        if (javaList instanceof ArrayList)
        {
            ((ArrayList<T>) javaList).ensureCapacity(value);
        }
    }

    public int size()
    {
        return javaList.size();
    }

    public T get_Item(int index)
    {
        return javaList.get(index);
    }

    public void copyTo(Array array, int arrayIndex)
    {
        if (array == null)
        {
            throw new ArgumentNullException(List$KeyValuePair.decryptString(""));
        }
        if (array.getRank() > 1 || array.getLowerBound(0) != 0)
        {
            throw new ArgumentException(List$KeyValuePair.decryptString(""));
        }
        Array.copy(Array.boxing(javaList.toArray()), 0, array, arrayIndex, javaList.size());
    }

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

    public boolean isEmpty()
    {
        return size() == 0;
    }

    /**
     * Null is matched by identity and other values by equals on the stored item, so a stored null
     * is never asked to compare.
     */
    public boolean contains(Object o)
    {
        if (o == null)
        {
            for (int i = 0; i < javaList.size(); i++)
            {
                if (get(i) == null)
                {
                    return true;
                }
            }
            return false;
        }

        for (int i = 0; i < javaList.size(); i++)
        {
            if (get(i) != null && get(i).equals(o))
            {
                return true;
            }
        }
        return false;
    }

    public boolean containsItem(Object value)
    {
        // Runs the same test as contains but reads javaList directly.
        if (value == null)
        {
            for (int i = 0; i < javaList.size(); i++)
            {
                if (javaList.get(i) == null)
                {
                    return true;
                }
            }
            return false;
        }

        for (int i = 0; i < javaList.size(); i++)
        {
            if (javaList.get(i) != null && javaList.get(i).equals(value))
            {
                return true;
            }
        }
        return false;
    }

    public Object[] toArray()
    {
        return javaList.toArray();
    }

    /**
     * The mutating java.util.List methods from here to remove(int) bump version2 before
     * delegating, so it moves even when the call returns false.
     */
    public boolean add(Object e)
    {
        version2++;
        return javaList.add((T)e);
    }

    public boolean remove(Object o)
    {
        version2++;
        return javaList.remove(o);
    }

    public boolean containsAll(Collection c)
    {
        return javaList.containsAll(c);
    }

    public boolean addAll(Collection c)
    {
        version2++;
        return javaList.addAll(c);
    }

    public boolean addAll(int index, Collection c)
    {
        version2++;
        return javaList.addAll(index, c);
    }

    public boolean removeAll(Collection c)
    {
        version2++;
        return javaList.removeAll(c);
    }

    public boolean retainAll(Collection c)
    {
        version2++;
        return javaList.retainAll(c);
    }

    public T get(int index)
    {
        return javaList.get(index);
    }

    public Object set(int index, Object element)
    {
        version2++;
        return javaList.set(index, (T)element);
    }

    public void add(int index, Object element)
    {
        version2++;
        javaList.add(index, (T)element);
    }

    public T remove(int index)
    {
        version2++;
        return javaList.remove(index);
    }

    public int indexOf(Object o)
    {
        return javaList.indexOf(o);
    }

    public ListIterator listIterator()
    {
        return javaList.listIterator();
    }

    public ListIterator listIterator(int index)
    {
        return javaList.listIterator(index);
    }

    public java.util.List<T> subList(int fromIndex, int toIndex)
    {
        return javaList.subList(fromIndex, toIndex);
    }

    public void addItem(Object value)
    {
        javaList.add((T)value);
        version2++;
    }

    public void clear()
    {
        javaList.clear();
        version2++;
    }

    public void insertItem(int index, Object value)
    {
        // javaList rejects a bad index itself, and version2 moves only once the add succeeds.
        javaList.add(index, (T)value);
        version2++;
    }

    public void insertRange(int index, IGenericEnumerable collection)
    {
        // collection is checked before index, so a null collection is what gets reported when both
        // are wrong.
        if (collection == null)
        {
            throw new ArgumentNullException(List$KeyValuePair.decryptString(""));
        }
        if (!(index >= 0 && (index & 0xffffffffL) <= (javaList.size() & 0xffffffffL)))
        {
            throw new ArgumentOutOfRangeException(List$KeyValuePair.decryptString(""));
        }

        // s advances after each add so the items keep their order: inserting [x, y] at 1 into [a,
        // b] gives [a, x, y, b].
        int s = index;
        if (collection == this)
        {
            // inserting the list into itself needs a copy first
            Object[] selfCopy = new Object[size()];
            // Inserting [a, b] into itself at 1 copies the snapshot [a, b] and yields [a, a, b,
            // b].
            copyTo(selfCopy);
            for (Object o : selfCopy)
            {
                javaList.add(s++, (T)o);
            }
        }
        else
        {
            for (Object o : collection)
            {
                javaList.add(s++, (T)o);
            }
        }

        version2++;
    }

    public int removeAll(Predicate match)
    {
        checkPredicate(match);
        int i = 0;
        // Finds the first match. With none, it returns 0 and leaves version2 alone.
        while (i < javaList.size() && !match.invoke(javaList.get(i)))
        {
            i++;
        }
        if (i == javaList.size())
        {
            return 0;
        }
        version2++;
        int j;
        // From the first match on, i is the next slot to keep and j is the item being read; each
        // kept item moves down to i, so every item is tested once. Removing even numbers from [1,
        // 2, 3, 4]: i starts at 1, 3 moves to slot 1, 4 is dropped, j ends at 4 and i at 2.
        for (j = i + 1; j < javaList.size(); j++)
        {
            if (!match.invoke(javaList.get(j)))
            {
                javaList.set(i++, javaList.get(j));
            }
        }
        // The j - i slots past i now hold stale items and are cut from the end, which shifts
        // nothing. j - i is also the count removed.
        if (j - i > 0)
        {
            for (int k = 0; k < j - i; k++)
            {
                javaList.remove(javaList.size() - 1);
            }
        }
        return j - i;
    }

    public void removeAt(int index)
    {
        // Only [0, size) is valid. An index out of range throws ArgumentOutOfRangeException rather
        // than the IndexOutOfBoundsException that javaList would give.
        if (index >= 0 && (index & 0xffffffffL) < (javaList.size() & 0xffffffffL))
        {
            javaList.remove(index);

            version2++;
        }
        else
        {
            throw new ArgumentOutOfRangeException(Messages.get(""));
        }
    }

    public void removeRange(int index, int count)
    {
        checkRange(index, count);
        if (count > 0)
        {

            for (int k = 0; k < count; k++)
            {
                // Removing at the same index count times takes out the following items one after
                // another as they shift down.
                javaList.remove(index);
            }

            version2++;
        }
    }

    public void reverse()
    {
        reverse(0, this.size());
    }

    public void reverse(int index, int count)
    {
        checkRange(index, count);
        // Swaps from both ends toward the middle: index 1 and count 4 swap 1 with 4 and 2 with 3.
        // With an odd count, the middle item stays in place.
        int l = index + count - 1;
        for (int i = index; i < l; i++, l--)
        {
            T t = javaList.get(i);
            javaList.set(i, javaList.get(l));
            javaList.set(l, t);
        }
        version2++;
    }

    public void sort()
    {
        // A null comparator means natural ordering, so each item must be Comparable.
        // Collections.sort is stable.
        Collections.sort(javaList, null);
        version2++;
    }

    public void sort(Comparator comparer)
    {
        Collections.sort(javaList, comparer);
        version2++;
    }

    public void sort(Comparison comparison)
    {
        if (comparison == null)
        {
            throw new ArgumentNullException(StringLookup.lookupString(""));
        }
        // The Comparison is wrapped as a Comparator for Collections.sort.
        Collections.sort(javaList, new com.aspose.email.internal.common.ArrayHelper.ComparisonComparator(comparison));
        version2++;
    }

    public void sort(int index, int count, Comparator comparer)
    {
        checkRange(index, count);
        // subList is a view over javaList, so sorting it sorts that stretch in place. The loop
        // then writes each sorted item back to its own slot.
        java.util.List subList = javaList.subList(index, index + count);
        Collections.sort(subList, comparer);

        for (int k = 0; k < count; k++)
        {
            javaList.set(index + k, (T)subList.get(k));
        }
        version2++;
    }

    public void set_Item(int index, Object value)
    {
        checkIndex(index);
        // checkIndex allows index == size, which is not valid here
        if ((long) index == javaList.size())
        {
            throw new ArgumentOutOfRangeException(StringLookup.lookupString(""));
        }

        javaList.set(index, (T)value);
        version2++;
    }

    private void appendEnumerable(IGenericEnumerable collection)
    {
        // Uses the collection's own iterator and addItem, so each item also bumps version2.
        Iterator i = collection.iterator();
        while (i.hasNext())
        {
            addItem((T)i.next());
        }
    }

}

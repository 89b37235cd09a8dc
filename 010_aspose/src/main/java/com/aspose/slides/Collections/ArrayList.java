/*
 * Implements a growable list of objects on an Object array, exposing an index-based collection API
 * (get_Item, addItem, insertRange, removeRange and similar) and also java.util.List through
 * bridging methods that delegate to that API. The slots items[0..count) hold the elements and the
 * array length is the capacity. Growth goes through ensureCapacity and setCapacity, or through
 * shiftElements, which also moves the tail for single inserts and removals. Most mutating methods
 * increment modCount. The sync, readOnly, fixedSize and adapter factories return their argument
 * when it already has the requested property, and otherwise build a wrapper type around it.
 */
package com.aspose.slides.Collections;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.internal.collections.generic.convert.JavaListAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

@ApiExperimental
public class ArrayList implements IList, List
{
    /**
     * Capacity used by the no-argument constructor, by a requested capacity of zero, and whenever
     * the array would otherwise be rebuilt with length zero.
     */
    private final static int DEFAULT_CAPACITY = 4;

    /**
     * Backing array whose length is the capacity; only the first count slots are elements, and
     * removal and clear paths null out the freed slots.
     */
    Object[] items;
    /**
     * Number of live elements; every index check compares against this rather than items.length.
     */
    int count;
    /**
     * Change counter incremented by most mutating methods.
     */
    int modCount;

    private static Object[] EMPTY_ARRAY = new Object[0];

    public ArrayList()
    {
        this.items = new Object[DEFAULT_CAPACITY];
    }

    /**
     * Sizes the array to exactly c.size(); an empty c leaves a zero-length array, which the growth
     * code later replaces (ensureCapacity starts it at DEFAULT_CAPACITY).
     */
    public ArrayList(ICollection c)
    {
        if (c == null)
        {
            throw new ArgumentNullException3("c", "collection is null");
        }

        items = new Object[c.size()];
        addRange(c);
    }

    /**
     * A negative capacity throws; zero is promoted to DEFAULT_CAPACITY, so the array is never
     * empty from this path.
     */
    public ArrayList(int capacity)
    {
        if (capacity < 0)
        {
            throwOutOfRange("capacity", capacity, "The initial capacity can't be smaller than zero.");
        }

        if (capacity == 0)
        {
            capacity = DEFAULT_CAPACITY;
        }

        items = new Object[capacity];
    }

    /**
     * Package-level constructor that, with fixedSize true, leaves items null; passing false always
     * throws IllegalStateException.
     */
    ArrayList(int len, boolean fixedSize)
    {
        if (fixedSize)
        {
            items = null;
            return;
        }

        throw new IllegalStateException("Use ArrayList(int)");
    }

    /**
     * Copies len elements of src starting at pos into a new array of exactly len slots, or
     * DEFAULT_CAPACITY slots when len is 0, and sets count to len.
     */
    private ArrayList(ArrayUtil2 src, int pos, int len)
    {
        if (len == 0)
        {
            items = new Object[DEFAULT_CAPACITY];
        }
        else
        {
            items = new Object[len];
        }

        ArrayUtil2.copy(src, pos, ArrayUtil2.wrap(items), 0, len);
        count = len;
    }

    /**
     * Bounds are checked against count, so spare capacity slots can never be read even though they
     * exist in items.
     */
    @Override
    public Object get_Item(int index)
    {
        if (index < 0 || index >= count)
        {
            throwOutOfRange("index", index, "Index is less than 0 or more than or equal to the list count.");
        }
        return items[index];
	}

	@Override
    public void set_Item(int index, Object value)
    {
        if (index < 0 || index >= count)
        {
            throwOutOfRange("index", index, "Index is less than 0 or more than or equal to the list count.");
        }
		items[index] = value;
		++modCount;
	}

	@Override
    public int size()
    {
		return count;
	}

    public int getCapacity()
    {
        return items.length;
    }

    /**
     * Rejects any value below count, so elements are never truncated; only the first count slots
     * are copied into the new array.
     */
    public void setCapacity(int value)
    {
        if (value < count)
        {
            throwOutOfRange("Capacity", value, "Must be more than count.");
        }

        // A zero value, possible only when count is 0, yields a DEFAULT_CAPACITY array instead of
        // an empty one.
        if (value > 0)
        {
            Object[] newItems = new Object[value];
            ArrayUtil2.copy(ArrayUtil2.wrap(items), 0, ArrayUtil2.wrap(newItems), 0, (count));
			items = newItems;
        }
        else
        {
			items = new Object[DEFAULT_CAPACITY];
		}
	}

	@Override
    public boolean isFixedSize()
    {
		return false;
	}

	@Override
    public boolean isReadOnly()
    {
		return false;
	}

	@Override
    public boolean isSynchronized()
    {
		return false;
	}

	@Override
    public Object getSyncRoot()
    {
        return this;
    }

    /**
     * Grows at least to min, doubling when that is enough: with length 4, min 5 gives 8, while min
     * 20 gives 20 directly.
     */
    private void ensureCapacity(int min)
    {
        if (min <= items.length)
        {
            return;
        }

        int newCapacity = items.length == 0 ? DEFAULT_CAPACITY : (items.length * 2);
        if (newCapacity < min)
        {
            newCapacity = min;
        }

        setCapacity(newCapacity);
    }

    /**
     * Positive offs opens a gap of offs slots at startIdx by moving the tail right; negative offs
     * closes a gap by moving the tail left. count is not changed here; callers adjust it
     * afterwards.
     */
    private void shiftElements(int startIdx, int offs)
    {
        if (offs > 0)
        {
            if ((count + offs) > items.length)
            {
                // Growth doubles from the current length (or from 1 when empty) until count + offs
                // fits: length 4, count 4, offs 1 gives 8.
                int newLen = items.length > 0 ? items.length << 1 : 1;
                while (newLen < (count + offs))
                {
                    newLen <<= 1;
                }

                Object[] newItems = new Object[newLen];
                // When reallocating, the head and tail are copied separately so the gap lands in
                // the new array without touching the old one.
                ArrayUtil2.copy(ArrayUtil2.wrap(items), 0, ArrayUtil2.wrap(newItems), 0, startIdx);
                ArrayUtil2.copy(ArrayUtil2.wrap(items), startIdx, ArrayUtil2.wrap(newItems),
                    (startIdx + offs),
                    (count - (startIdx)));
                items = newItems;
            }
            else
            {
                ArrayUtil2.copy(ArrayUtil2.wrap(items), startIdx, ArrayUtil2.wrap(items),
                    (startIdx + offs),
                    (count - (startIdx)));
            }
        }
        else if (offs < 0)
        {
            // Example: count 5, startIdx 1, offs -2 gives start 3, so items[3..5) move to [1..3).
            int start = startIdx - offs;
            ArrayUtil2.copy(ArrayUtil2.wrap(items), start, ArrayUtil2.wrap(items),
                startIdx,
                (count - (start)));
            // Nulls the offs vacated slots at the end, here [3..5) in the example, so removed
            // elements are not kept referenced.
            ArrayUtil.clear(items, count + offs, -offs);
        }
    }

	/**
	 * Appends at the end, growing only when the array is full, and returns the index the value was
	 * stored at.
	 */
	@Override
    public int addItem(Object value)
    {
        if (items.length <= count)
        {
            ensureCapacity(count + 1);
        }
        int r = count;
        items[count] = value;
		++modCount;
        ++count;
        return r;
	}

	@Override
    public void clear()
    {
        // Nulls the used slots before resetting count; capacity is kept.
        ArrayUtil.clear(items, 0, count);
        count = 0;
		++modCount;
	}

    @Override
    public boolean contains(Object value)
    {
        return indexOf(value, 0, count) > -1;
    }

    boolean containsInRange(Object value, int startIndex, int count)
    {
        return indexOf(value, startIndex, count) > -1;
    }

    @Override
    public int indexOf(Object value)
    {
        return indexOf(value, 0);
    }

    public int indexOf(Object value, int startIndex)
    {
        return indexOf(value, startIndex, count - startIndex);
    }

    /**
     * Validates the range before delegating the search; the third check is written as startIndex >
     * this.count - count to avoid overflow in startIndex + count. With 5 elements, startIndex 3
     * and count 3, 3 > 2 throws.
     */
    public int indexOf(Object value, int startIndex, int count)
    {
        if (startIndex < 0 || startIndex > this.count)
        {
            throwOutOfRange("startIndex", startIndex, "Does not specify valid index.");
        }

        if (count < 0)
        {
            throwOutOfRange("count", count, "Can't be less than 0.");
        }

        if (startIndex > this.count - count)
        {
            throw new ArgumentOutOfRangeException("count", "Start index and count do not specify a valid range.");
        }

        return ArrayUtil.indexOf(items, value, startIndex, count);

    }

    @Override
    public int lastIndexOf(Object value)
    {
        return lastIndexOf(value, count - 1);
	}

    /**
     * Passes a count of startIndex + 1, reaching from startIndex back to index 0; on an empty list
     * the no-argument overload arrives here with -1 and a count of 0.
     */
    public int lastIndexOf(Object value, int startIndex)
    {
        return lastIndexOf(value, startIndex, startIndex + 1);
	}

    /**
     * No range checks are made here; the arguments go straight to ArrayUtil.lastIndexOf.
     */
    public int lastIndexOf(Object value, int startIndex, int count)
    {
        return ArrayUtil.lastIndexOf(items, value, startIndex, count);
    }

    /**
     * index may equal count, which appends; shiftElements makes room (growing if needed) before
     * the slot is written.
     */
    @Override
    public void insertItem(int index, Object value)
    {
        if (index < 0 || index > count)
        {
            throwOutOfRange("index", index, "Index must be >= 0 and <= Count.");
        }

        shiftElements(index, 1);
        items[index] = value;
        ++count;
        ++modCount;
    }

    /**
     * Grows once for the whole collection, moves the tail right by collectionCount, then fills the
     * gap.
     */
    public void insertRange(int index, ICollection c)
    {
        if (c == null)
        {
            throw new ArgumentNullException3("c");
        }

        if (index < 0 || index > count)
        {
            throwOutOfRange("index", index, "Index must be >= 0 and <= Count.");
        }

        int collectionCount = c.size();

        if (collectionCount > 0)
        {
            if (items.length < count + collectionCount)
            {
                ensureCapacity(count + collectionCount);
            }

            if (index < count)
            {
                ArrayUtil2.copy(ArrayUtil2.wrap(items), index, ArrayUtil2.wrap(items),
                    (index + collectionCount),
                    (count - (index)));
            }

            // If we're inserting a List into itself, we want to be able to deal with that.
            if (this == c.getSyncRoot())
            {
                // Copy first part of items to insert location
                ArrayUtil2.copy(ArrayUtil2.wrap(items), 0, ArrayUtil2.wrap(items), index, index);
                // Copy last part of items back to inserted location
                ArrayUtil2.copy(ArrayUtil2.wrap(items), (index + collectionCount), ArrayUtil2.wrap(items),
                    (index << 1),
                    (count - (index)));
            }
            else
            {
                c.copyTo(ArrayUtil2.wrap(items), index);
            }

            // c.size() is read before count changes, so inserting the list into itself still adds
            // the original size.
            count += c.size();
            ++modCount;
        }
	}

    /**
     * Same shift-then-fill sequence as the collection overload, with the array copied into the
     * gap.
     */
    public void insertRange(int index, Object[] a)
    {
        if (a == null)
        {
            throw new ArgumentNullException3("c");
        }

        if (index < 0 || index > count)
        {
            throwOutOfRange("index", index, "Index must be >= 0 and <= Count.");
        }

        int collectionCount = a.length;

        if (collectionCount > 0)
        {
            if (items.length < count + collectionCount)
            {
                ensureCapacity(count + collectionCount);
            }

            if (index < count)
            {
                ArrayUtil2.copy(ArrayUtil2.wrap(items), index, ArrayUtil2.wrap(items),
                    (index + collectionCount),
                    (count - (index)));
            }

            ArrayUtil2.wrap(a).copyTo(ArrayUtil2.wrap(items), index);

            count += a.length;
            ++modCount;
        }
	}

    /**
     * Removes only the first element that matches, found through indexOf over the whole list.
     */
    @Override
    public void removeItem(Object Item)
    {
        int idx = indexOf(Item);
        if (idx > -1)
        {
            removeAt(idx);
        }

        ++modCount;
	}

    @Override
    public void removeAt(int index)
    {
        if (index < 0 || index >= count)
        {
            throwOutOfRange("index", index, "Less than 0 or more than list count.");
        }

        shiftElements(index, -1);
        --count;
        ++modCount;
    }

    /**
     * checkRange guarantees index + count <= this.count before the tail is shifted left and the
     * freed slots nulled.
     */
    public void removeRange(int index, int count)
    {
        checkRange(index, count, this.count);
        shiftElements(index, -count);
        this.count -= count;
        ++modCount;
    }

    public void reverse()
    {
        ArrayUtil.reverse(items, 0, count);
        ++modCount;
    }

    public void reverse(int index, int count)
    {
        checkRange(index, count, this.count);
        ArrayUtil.reverse(items, index, count);
        ++modCount;
    }

    public void copyTo(ArrayUtil2 a)
    {
        ArrayUtil2.copy(ArrayUtil2.wrap(items), 0, a, 0, count);
    }

    @Override
    public void copyTo(ArrayUtil2 a, int index)
    {
        copyTo(0, a, index, count);
	}

    /**
     * Only rank-1 destinations are accepted; all other bounds are left to ArrayUtil2.copy.
     */
    public void copyTo(int srcIndex, ArrayUtil2 dst, int dstIndex, int count)
    {
        if (dst == null)
        {
            throw new ArgumentNullException3("array");
        }

        if (dst.getRank() != 1)
        {
            throw new ArgumentException("Must have only 1 dimensions.", "array");
        }

        ArrayUtil2.copy(ArrayUtil2.wrap(items), srcIndex, dst, dstIndex, count);
    }

	@Override
    public IEnumerator iterator()
    {
		return new ArrayListIterator(this);
	}

    /**
     * The range is validated up front, so the returned enumerator covers index through index +
     * count - 1.
     */
    public IEnumerator iterator(int index, int count)
    {
        checkRange(index, count, this.count);
        return new ArrayListRangeIterator(this, index, count);
    }

    /**
     * Appending is insertion at count, so all validation and growth come from insertRange.
     */
    public void addRange(ICollection c)
    {
        if (c == null)
        {
            throw new ArgumentNullException3("c");
        }
        insertRange(count, c);
    }

    public void addRange(Object[] a)
    {
        if (a == null)
        {
            throw new ArgumentNullException3("c");
        }
        insertRange(count, a);
    }

    /**
     * A null obj returns -1 without searching; ApplicationException from the search is rethrown as
     * ArgumentException with its message.
     */
    public int binarySearch(Object obj)
    {
        if (obj == null)
        {
            return -1;
        }

        try
        {
            return ArrayUtil.binarySearch(items, 0, count, obj);
        }
        catch (ApplicationException e)
        {
            throw new ArgumentException(e.getMessage());
        }
    }

    public int binarySearch(Object obj, Comparator comparator)
    {
        try
        {
            return ArrayUtil.binarySearchComparer(items, 0, count, obj, comparator);
        }
        catch (ApplicationException e)
        {
            throw new ArgumentException(e.getMessage());
        }
    }

    public int binarySearch(int index, int count, Object obj, Comparator comparator)
    {
        try
        {
            return ArrayUtil.binarySearchComparer(items, index, count, obj, comparator);
        }
        catch (ApplicationException e)
        {
            throw new ArgumentException(e.getMessage());
        }

    }

    /**
     * Returns an ArrayListRange built on this list rather than a copy. isSynchronized is false
     * here, so the sync branch is taken only if a subclass reports true.
     */
    public ArrayList getRange(int index, int count)
    {
        checkRange(index, count, this.count);
        if (isSynchronized())
        {
            return sync(new ArrayListRange(this, index, count));
        }
        else
        {
            return new ArrayListRange(this, index, count);
        }
    }

    /**
     * Overwrites existing elements starting at index without changing count; the range must fit
     * within count. With 5 elements, index 3 and 3 items, 6 > 5 throws.
     */
    public void setRange(int index, ICollection c)
    {
        if (c == null)
        {
            throw new ArgumentNullException3("c");
        }

        if (index < 0 || (index + c.size()) > count)
        {
            throw new ArgumentOutOfRangeException("index");
        }

        c.copyTo(ArrayUtil2.wrap(items), index);
        ++modCount;
    }

    /**
     * With count 0, setCapacity falls back to DEFAULT_CAPACITY, so the array never shrinks to
     * zero.
     */
    public void trimToSize()
    {
        setCapacity(count);
    }

    public void sort()
    {
        // Sorting stops at count so the null spare slots are excluded; Arrays.sort on objects is
        // stable.
        java.util.Arrays.sort(items, 0, count, Comparer.Default);
        ++modCount;
    }

	@Override
    public void sort(Comparator comparer)
    {
        java.util.Arrays.sort(items, 0, count, comparer);
	}

    public void sort(int index, int count, Comparator comparer)
    {
        checkRange(index, count, this.count);
        // Converts the (index, count) pair into the half-open bounds Arrays.sort expects.
        java.util.Arrays.sort(items, index, index + count, comparer);
    }

	@Override
    public Object[] toArray()
    {
		Object[] targetArray = new Object[count];
		copyTo(ArrayUtil2.wrap(targetArray));
		return targetArray;
	}

    /**
     * Creates an array of the given element type sized to count and copies the elements into it.
     */
    public ArrayUtil2 toArray(TypeInfoBase type)
    {
		ArrayUtil2 targetArray = ArrayUtil2.createInstance(type, count);
		copyTo(targetArray);
		return targetArray;
	}

    /**
     * The clone gets its own backing array of exactly count slots (DEFAULT_CAPACITY when empty)
     * holding the same element references.
     */
    public Object deepClone()
    {
        return new ArrayList(ArrayUtil2.wrap(items), 0, count);
    }

    /**
     * Throws ArgumentOutOfRangeException for a negative index or count, and ArgumentException when
     * the range passes upper.
     */
    static void checkRange(int index, int count, int upper)
    {
        if (index < 0)
        {
            throwOutOfRange("index", index, "Can't be less than 0.");
        }

        if (count < 0)
        {
            throwOutOfRange("count", count, "Can't be less than 0.");
        }

        // Compared as upper - count so index + count cannot overflow: index 3, count 2, upper 4
        // gives 3 > 2 and throws.
        if (index > upper - count)
        {
            throw new ArgumentException("Index and count do not denote a valid range of elements.", "index");
        }
    }

    static void throwOutOfRange(String pName, Object pActual, String cMsg)
    {
        throw new ArgumentOutOfRangeException(pName, pActual, cMsg);
    }

    /**
     * An ArrayList is returned as is; any other list becomes a ListAdapter, passed through sync
     * when the source reports itself synchronized.
     */
    public static ArrayList adapter(IList list)
    {
        if (list == null)
        {
            throw new ArgumentNullException3("list");
        }

        ArrayList res = (list instanceof ArrayList) ? (ArrayList)list : null;
        if (res != null)
        {
            return res;
        }

        res = new ListAdapter(list);

        if (list.isSynchronized())
        {
            return sync(res);
        }

        return res;
    }

    /**
     * Returning an already synchronized list as is avoids stacking wrappers.
     */
    public static ArrayList sync(ArrayList list)
    {
        if (list == null)
        {
            throw new ArgumentNullException3("list");
        }

        if (list.isSynchronized())
        {
            return list;
        }

        return new SyncArrayList(list);
    }

    public static IList sync(IList list)
    {
        if (list == null)
        {
            throw new ArgumentNullException3("list");
        }

        if (list.isSynchronized())
        {
            return list;
        }

        return new SyncList(list);
    }

    /**
     * A list already reporting read-only is returned unchanged; otherwise a ReadOnlyArrayList is
     * built from it.
     */
    public static ArrayList readOnly(ArrayList list)
    {
        if (list == null)
        {
            throw new ArgumentNullException3("list");
        }

        if (list.isReadOnly())
        {
            return list;
        }

        return new ReadOnlyArrayList(list);
    }

    public static IList readOnly(IList list)
    {
        if (list == null)
        {
            throw new ArgumentNullException3("list");
        }

        if (list.isReadOnly())
        {
            return list;
        }

        return new ReadOnlyList(list);
    }

    /**
     * A list already reporting fixed size is returned unchanged; otherwise a FixedSizeArrayList is
     * built from it.
     */
    public static ArrayList fixedSize(ArrayList list)
    {
        if (list == null)
        {
            throw new ArgumentNullException3("list");
        }

        if (list.isFixedSize())
        {
            return list;
        }

        return new FixedSizeArrayList(list);
    }

    public static IList fixedSize(IList list)
    {
        if (list == null)
        {
            throw new ArgumentNullException3("list");
        }

        if (list.isFixedSize())
        {
            return list;
        }

        return new FixedSizeList(list);
    }

    /**
     * Presizes to count, so a negative count throws from the constructor and zero gives an empty
     * list with DEFAULT_CAPACITY.
     */
    public static ArrayList repeat(Object v, int count)
    {
        ArrayList result = new ArrayList(count);
        for (int i = 0; i < count; i++)
        {
            result.addItem(v);
        }
        return result;
    }

    @Override
    public boolean isEmpty()
    {
        return size() == 0;
    }

    @Override
    public Object[] toArray(Object[] a)
    {
        // The given array is reused when it can hold size() elements. Otherwise a new array of the
        // same component type and of exactly size() is returned.
        if (a.length < size())
        {
            a = Arrays.copyOf(a, size());
        }
        copyTo(ArrayUtil2.wrap(a));
        return a;
    }

    /**
     * Reports success by comparing sizes before and after, matching the java.util.Collection
     * contract.
     */
    @Override
    public boolean add(Object e)
    {
        int s = size();
        addItem(e);
        return size() != s;
    }

    /**
     * True only when an element was actually removed, detected through the size change.
     */
    @Override
    public boolean remove(Object o)
    {
        int s = size();
        removeItem(o);
        return size() != s;
    }

    /**
     * Stops at the first element of c that is not present; an empty c returns true.
     */
    @Override
    public boolean containsAll(Collection c)
    {
        Iterator i = c.iterator();
        while (i.hasNext())
        {
            if (!contains(i.next()))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection c)
    {
        return addAll(count, c);
    }

    /**
     * Inserts one by one at increasing positions, so c keeps its iteration order at index; each
     * insert shifts the tail again.
     */
    @Override
    public boolean addAll(int index, Collection c)
    {
        if (c == null)
        {
            throw new ArgumentNullException3("c");
        }

        int i = index;
        int s = size();
        Iterator it = c.iterator();
        while (it.hasNext())
        {
            insertItem(i++, it.next());
        }

        return s != size();
    }

    @Override
    public boolean removeAll(Collection c)
    {
        if (c == null)
        {
            throw new ArgumentNullException3("c");
        }

        int s = size();
        // Each element of c removes every matching entry, so no duplicates of it remain.
        Iterator it = c.iterator();
        while (it.hasNext())
        {
            Object o = it.next();
            while (remove(o))
            {
            }
        }

        return s != size();
    }

    /**
     * Iterates a snapshot from toArray so removals do not disturb the loop. Each duplicate appears
     * separately in the snapshot, so [x,y,x] with c = {y} removes x twice.
     */
    @Override
    public boolean retainAll(Collection c)
    {
        if (c == null)
        {
            throw new ArgumentNullException3("c");
        }

        int s = size();
        Object[] array = toArray();

        for (int i = 0; i < array.length; i++)
        {
            if (!c.contains(array[i]))
            {
                remove(array[i]);
            }
        }

        return s != size();
    }

    @Override
    public Object get(int index)
    {
        return get_Item(index);
    }

    /**
     * get_Item performs the bounds check and captures the old value before it is overwritten.
     */
    @Override
    public Object set(int index, Object element)
    {
        Object obj = get_Item(index);
        set_Item(index, element);
        return obj;
    }

    @Override
    public void add(int index, Object element)
    {
        insertItem(index, element);
    }

    /**
     * The element is read before removeAt shifts the tail over its slot.
     */
    @Override
    public Object remove(int index)
    {
        Object obj = get_Item(index);
        removeAt(index);
        return obj;
    }

    @Override
    public ListIterator listIterator()
    {
        return new ArrayListListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index)
    {
        // index equal to count is allowed, placing the cursor after the last element.
        if (index < 0 || index > count)
        {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return new ArrayListListIterator(this, index);
    }

    /**
     * Converts the half-open bounds to a start and count, so toIndex below fromIndex gives a
     * negative count and checkRange rejects it.
     */
    @Override
    public List subList(int fromIndex, int toIndex)
    {
        return getRange(fromIndex, toIndex - fromIndex);
    }

    /**
     * A null list maps to null instead of throwing; otherwise a JavaListAdapter is built from it.
     */
    public static ArrayList fromJava(List list)
    {
        if (list == null)
        {
            return null;
        }
        return new JavaListAdapter(list);
    }

    /**
     * No conversion is needed because this class already implements List, so the same object is
     * returned.
     */
    public static List toJava(ArrayList list)
    {
        return list;
    }
}

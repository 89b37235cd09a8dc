package com.aspose.email.system.collections;

import com.aspose.email.internal.compare.Comparers;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Represents a collection of objects that can be individually accessed by
 * index.
 */
@SuppressWarnings("unchecked")
public class ArrayList implements IList, List {
    /**
     * The list buffer.
     */
    Object[] items;

    /**
     * The field to track number of elements.
     */
    private int count;

    /**
     * The field to track current version of the list.
     */
    private int version;

    private static Object[] emptyItems = new Object[0];

    /**
     * Gets current version of the list.
     * 
     * @return Current version of the list.
     */
    protected int getVersion() {
        return version;
    }

    /**
     * Initializes a new instance of the ArrayList class that is empty and has
     * the initial capacity.
     */
    public ArrayList() {
        this.items = new Object[4];
    }

    /**
     * Initializes a new instance of the ArrayList class that contains elements
     * copied from the specified collection.
     *
     * @param c
     *            The collection to copy elements from.
     */
    public ArrayList(ICollection c) {
        if (c == null) {
            throw new ArgumentNullException(StringPoolD.decode(""),
                    StringPoolD.decode(""));
        }
        this.items = new Object[c.size()];
        this.addRange(c);
    }

    /**
     * Initializes a new instance of the ArrayList class that is empty and has
     * the specified initial capacity.
     *
     * @param capacity
     */
    public ArrayList(int capacity) {
        if (capacity < 0) {
            throwOutOfRange(StringPoolA.decode(""), capacity, StringPoolA.decode(""));
        }
        if (capacity == 0) {
            capacity = 4;
        }
        this.items = new Object[capacity];
    }

    @SuppressWarnings("unused")
    ArrayList(int capacity, boolean allocateBuffer) {
        if (allocateBuffer) {
            items = null;
        } else {
            throw new IllegalStateException(StringPoolB.decode(""));
        }
    }

    /**
     * The helper constructor that takes an existing object[].
     *
     * @param items
     *            An object[] that is used as the list buffer.
     * @param count
     *            The count of items in the list.
     */
    private ArrayList(Array items, int start, int count) {
        if (count == 0) {
            this.items = new Object[4];
        } else {
            this.items = new Object[count];
        }
        Array.copy(items, start, Array.boxing(this.items), 0, count);
        this.count = count;
    }

    /**
     * Indexer to get items within this list.
     *
     * @param index
     *            The element index.
     *
     * @return object The element.
     */
    @Override
    public Object get_Item(int index) {
        if (index < 0 || index >= count) {
            throwOutOfRange(StringPoolC.decode(""), index, StringPoolC.decode(""));
        }
        return items[index];
    }

    /**
     * Indexer to set items within this list.
     *
     * @param index
     *            The element index.
     * @param value
     *            The element value.
     */
    @Override
    public void set_Item(int index, Object value) {
        if (index < 0 || index >= count) {
            throwOutOfRange(StringPoolB.decode(""), index, StringPoolB.decode(""));
        }
        items[index] = value;
        ++version;
    }

    /**
     * Gets the number of elements actually contained in the Collection.
     *
     * @return The number of elements actually contained in the Collection.
     */
    @Override
    public int size() {
        return count;
    }

    /**
     * Gets the number of elements that the ArrayList can contain.
     *
     * @return The number of elements that the ArrayList can contain.
     */
    public int getCapacity() {
        return items.length;
    }

    /**
     * Sets the number of elements that the ArrayList can contain.
     *
     * @param value
     *            The number of elements that the ArrayList can contain.
     */
    public void setCapacity(int value) {
        if (value < count) {
            throwOutOfRange(StringPoolC.decode(""), value, StringPoolC.decode(""));
        }
        if (value > 0) {
            items = Arrays.copyOf(items, value);
        } else {
            items = new Object[4];
        }
    }

    /**
     * Gets a value indicating whether the list has a fixed size.
     *
     * @return A value indicating whether the list has a fixed size.
     */
    @Override
    public boolean isFixedSize() {
        return false;
    }

    /**
     * Gets a value indicating whether the list is read-only.
     *
     * @return A value indicating whether the list is read-only.
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Gets a value indicating whether the collection is synchronized.
     *
     * @return A value indicating whether the collection is synchronized.
     */
    @Override
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Gets the object that can be used to synchronize the collection.
     */
    @Override
    public Object getSyncRoot() {
        return this;
    }

    /**
     * Ensures that the capacity of this list is at least the given minimum
     * value. If the current capacity of the list is less than min, the capacity
     * is increased to at least min.
     *
     * @param min
     *            The minimum capacity to ensure.
     */
    private void ensureCapacity(int min) {
        if (min <= items.length) {
            return;
        }
        int n = items.length == 0 ? 4 : items.length * 2;
        if (n < min) {
            n = min;
        }
        setCapacity(n);
    }

    /**
     * Shifts the element currently located at the specified index and any
     * subsequent elements by the specified shift amount.
     *
     * @param start
     *            The start index.
     * @param delta
     *            The amount of positions to shift.
     */
    private void shiftElements(int start, int delta) {
        if (delta > 0) {
            if (count + delta > items.length) {
                int capacity = (items.length > 0) ? (items.length << 1) : 1;
                while (capacity < count + delta) {
                    capacity <<= 1;
                }
                Object[] newItems = new Object[capacity];
                Array.copy(Array.boxing(items), 0, Array.boxing(newItems), 0,
                        start);
                Array.copy(Array.boxing(items), start, Array.boxing(newItems),
                        start + delta, count - start);
                items = newItems;
            } else {
                Array.copy(Array.boxing(items), start, Array.boxing(items),
                        start + delta, count - start);
            }
        } else if (delta < 0) {
            int shifted = start - delta;
            Array.copy(Array.boxing(items), shifted, Array.boxing(items), start,
                    count - shifted);
            ArrayHelper.clear(items, count + delta, -delta);
        }
    }

    /**
     * Adds an object to the end of the Collection.
     *
     * @param value
     *            The object to be added to the end of the Collection.
     * @return The Collection index at which the value has been added.
     */
    @Override
    public int addItem(Object value) {
        if (items.length <= count) {
            ensureCapacity(count + 1);
        }
        items[count] = value;
        ++version;
        return count++;
    }

    /**
     * Removes all elements from the Collection.
     */
    @Override
    public void clear() {
        ArrayHelper.clear(items, 0, count);
        count = 0;
        ++version;
    }

    /**
     * Determines whether an element is in the Collection.
     *
     * @param item
     *            The object to locate in the IList.
     *
     * @return true if the item is found in the IList; otherwise, false.
     */
    @Override
    public boolean contains(Object item) {
        return indexOf(item, 0, count) > -1;
    }

    /**
     * Determines whether an element is in the Collection.
     *
     * @param item
     *            The object to locate in the IList.
     * @param start
     *            The start index.
     * @param length
     *            The range length.
     *
     * @return true if the item is found in the IList; otherwise, false.
     */
    boolean containsRange(Object item, int start, int length) {
        return indexOf(item, start, length) > -1;
    }

    /**
     * Searches for the specified Object and returns the index of the
     * first occurrence in the IList.
     *
     * @param item
     *            The object to locate in the IList.
     *
     * @return The index of item if found in the IList; otherwise, -1.
     */
    @Override
    public int indexOf(Object item) {
        return indexOf(item, 0);
    }

    /**
     * Searches for the specified Object and returns the index of the
     * first occurrence in the IList using the specified start index.
     *
     * @param item
     *            The object to locate in the IList.
     * @param start
     *            The index to start the search.
     *
     * @return The index of item if found in the IList; otherwise, -1.
     */
    public int indexOf(Object item, int start) {
        return indexOf(item, start, count - start);
    }

    /**
     * Searches for the specified Object and returns the index of the
     * first occurrence in the IList using the specified start index
     * and the specified count.
     *
     * @param item
     *            The object to locate in the IList.
     * @param start
     *            The start of search
     * @param length
     *            The length of search
     *
     * @return The index of item if found in the IList; otherwise, -1.
     */
    public int indexOf(Object item, int start, int length) {
        if (start < 0 || start > count) {
            throwOutOfRange(StringPoolC.decode(""), start, StringPoolC.decode(""));
        }
        if (length < 0) {
            throwOutOfRange(StringPoolC.decode(""), length, StringPoolC.decode(""));
        }
        if (start > count - length) {
            throw new ArgumentOutOfRangeException(StringPoolC.decode(""),
                    StringPoolC.decode(""));
        }
        return ArrayHelper.indexOf(items, item, start, length);
    }

    /**
     * Searches for the specified Object and returns the index of the
     * last occurrence in the IList.
     *
     * @param item
     *            The object to locate in the IList.
     *
     * @return The index of item if found in the IList; otherwise, -1.
     */
    @Override
    public int lastIndexOf(Object item) {
        return lastIndexOf(item, count - 1);
    }

    /**
     * Searches for the specified Object and returns the index of the
     * last occurrence in the IList using the specified start index.
     *
     * @param item
     *            The object to locate in the IList.
     * @param start
     *            The index to start the search.
     *
     * @return The index of item if found in the IList; otherwise, -1.
     */
    public int lastIndexOf(Object item, int start) {
        return lastIndexOf(item, start, start + 1);
    }

    /**
     * Searches for the specified Object and returns the index of the
     * last occurrence in the IList using the specified start index
     * and the count.
     *
     * @param item
     *            The object to locate in the IList.
     * @param start
     *            The start of search
     * @param length
     *            The length of search
     *
     * @return The index of item if found in the IList; otherwise, -1.
     */
    public int lastIndexOf(Object item, int start, int length) {
        return ArrayHelper.lastIndexOf(items, item, start, length);
    }

    /**
     * Inserts an element into the IList at the specified index.
     *
     * @param index
     *            The index at which the object is to be inserted.
     * @param value
     *            The object to insert into the IList.
     *
     */
    @Override
    public void insertItem(int index, Object value) {
        if (index < 0 || index > count) {
            throwOutOfRange(StringPoolC.decode(""), index, StringPoolC.decode(""));
        }
        shiftElements(index, 1);
        items[index] = value;
        ++count;
        ++version;
    }

    /**
     * Inserts elements of the passed collection at the specified index.
     *
     * @param index
     *            The index at which the elements are inserted.
     * @param insert
     *            The collection of elements to insert.
     */
    public void insertRange(int index, ICollection insert) {
        if (insert == null) {
            throw new ArgumentNullException(StringPoolB.decode(""));
        }
        if (index < 0 || index > count) {
            throwOutOfRange(StringPoolB.decode(""), index, StringPoolB.decode(""));
        }
        int insertCount = insert.size();
        if (insertCount > 0) {
            if (items.length < count + insertCount) {
                ensureCapacity(count + insertCount);
            }
            if (index < count) {
                Array.copy(Array.boxing(items), index, Array.boxing(items),
                        index + insertCount, count - index);
            }
            // Inserting this list into itself
            if (this == insert.getSyncRoot()) {
                Array.copy(Array.boxing(items), 0, Array.boxing(items), index,
                        index);
                Array.copy(Array.boxing(items), index + insertCount,
                        Array.boxing(items), index << 1, count - index);
            } else {
                insert.copyTo(Array.boxing(items), index);
            }
            count += insert.size();
            ++version;
        }
    }

    /**
     * Inserts elements of the passed Array at the specified index.
     *
     * @param index
     *            The index at which the elements are inserted.
     * @param insert
     *            The Array of elements to insert.
     */
    public void insertRange(int index, Object[] insert) {
        if (insert == null) {
            throw new ArgumentNullException(StringPoolA.decode(""));
        }
        if (index < 0 || index > count) {
            throwOutOfRange(StringPoolA.decode(""), index, StringPoolA.decode(""));
        }
        int insertCount = insert.length;
        if (insertCount > 0) {
            if (items.length < count + insertCount) {
                ensureCapacity(count + insertCount);
            }
            if (index < count) {
                Array.copy(Array.boxing(items), index, Array.boxing(items),
                        index + insertCount, count - index);
            }
            Array.boxing(insert).copyTo(Array.boxing(items), index);
            count += insert.length;
            ++version;
        }
    }

    /**
     * Removes the first occurrence of a specific Object from the IList.
     *
     * @param obj
     *            The object to remove from the IList.
     *
     */
    @Override
    public void removeItem(Object obj) {
        int index = indexOf(obj);
        if (index > -1) {
            removeAt(index);
        }
        ++version;
    }

    /**
     * Removes the IList item at the specified index.
     *
     * @param index
     *            The zero-based index of the item to remove.
     */
    @Override
    public void removeAt(int index) {
        if (index < 0 || index >= count) {
            throwOutOfRange(StringPoolD.decode(""), index, StringPoolD.decode(""));
        }
        shiftElements(index, -1);
        --count;
        ++version;
    }

    /**
     * Removes a range of elements from the IList.
     *
     * @param index
     *            The zero-based starting index of the range of elements to
     *            remove.
     * @param length
     *            The number of elements to remove.
     */
    public void removeRange(int index, int length) {
        checkRange(index, length, count);
        shiftElements(index, -length);
        count -= length;
        ++version;
    }

    /**
     * Reverses the order of the elements in the entire IList.
     */
    public void reverse() {
        ArrayHelper.reverse(items, 0, count);
        ++version;
    }

    /**
     * Reverses the order of the elements in the IList.
     *
     * @param index
     *            The start index.
     * @param length
     *            The length.
     */
    public void reverse(int index, int length) {
        checkRange(index, length, count);
        ArrayHelper.reverse(items, index, length);
        ++version;
    }

    /**
     * Copies all elements of the IList to the given array. Note that the array
     * must be of a compatible type to which the elements of the IList can be
     * assigned to.
     *
     * @param array
     *            The array to copy the elements to.
     */
    public void copyTo(Array array) {
        Array.copy(Array.boxing(items), 0, array, 0, count);
    }

    /**
     * Copies all elements of the IList to the given array starting at the given
     * index. Note that the array must be of a compatible type to which the
     * elements of the IList can be assigned to.
     *
     * @param array
     *            The array to copy the elements to.
     * @param arrayIndex
     *            The start index at the array.
     */
    @Override
    public void copyTo(Array array, int arrayIndex) {
        copyTo(0, array, arrayIndex, count);
    }

    /**
     * Copies elements of the IList to the given array starting at the given
     * index. Note that the array must be of a compatible type to which the
     * elements of the IList can be assigned to.
     *
     * @param index
     *            The start index at the source list.
     * @param array
     *            The array to copy the elements to.
     * @param arrayIndex
     *            The start index at the array.
     * @param count
     *            The number of elements to copy.
     */
    public void copyTo(int index, Array array, int arrayIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException(StringPoolA.decode(""));
        }
        if (array.getRank() != 1) {
            throw new ArgumentException(StringPoolA.decode(""), StringPoolA.decode(""));
        }
        Array.copy(Array.boxing(items), index, array, arrayIndex, count);
    }

    /**
     * Returns an IEnumerator for this IList.
     *
     * @return An IEnumerator for this IList.
     */
    @Override
    public IEnumerator iterator() {
        return new ListEnumerator(this);
    }

    /**
     * Returns an IEnumerator for this IList.
     *
     * @param index
     *            The start index.
     * @param count
     *            The length.
     * @return An IEnumerator for this IList.
     */
    public IEnumerator iterator(int index, int count) {
        checkRange(index, count, this.count);
        return new RangeEnumerator(this, index, count);
    }

    /**
     * Adds the elements of the passed collection to the end of the IList.
     *
     * @param c
     *            The collection of elements to add.
     */
    public void addRange(ICollection c) {
        if (c == null) {
            throw new ArgumentNullException(StringPoolB.decode(""));
        }
        insertRange(count, c);
    }

    /**
     * Adds the elements of the passed array to the end of the IList.
     *
     * @param c
     *            The array of elements to add.
     */
    public void addRange(Object[] c) {
        if (c == null) {
            throw new ArgumentNullException(StringPoolC.decode(""));
        }
        insertRange(count, c);
    }

    /**
     * Searches a range of elements in a sorted list for an element using the
     * default comparer and returns the zero-based index of the element.
     *
     * @param value
     *            The object to search for.
     *
     * @return The zero-based index of value in the sorted List, if value is
     *         found; otherwise, a negative number, which is the bitwise
     *         complement of the index of the next element that is larger than
     *         value or, if there is no larger element, the bitwise complement
     *         of Count.
     */
    public int binarySearch(Object value) {
        if (value == null) {
            return -1;
        }
        try {
            return ArrayHelper.binarySearch(items, 0, count, value);
        } catch (InvalidOperationException ex) {
            throw new ArgumentException(ex.getMessage());
        }
    }

    /**
     * Searches a range of elements in a sorted list for an element using the
     * specified comparer and returns the zero-based index of the element.
     *
     * @param value
     *            The object to search for.
     * @param comparer
     *            The Comparer implementation to use when comparing elements, or
     *            a null reference (Nothing in Visual Basic) to use the default
     *            comparer Default.
     *
     * @return The zero-based index of value in the sorted ArrayList, if value
     *         is found; otherwise, a negative number, which is the bitwise
     *         complement of the index of the next element that is larger than
     *         value or, if there is no larger element, the bitwise complement
     *         of Count.
     */
    public int binarySearch(Object value, Comparator comparer) {
        try {
            return ArrayHelper.binarySearch(items, 0, count, value, comparer);
        } catch (InvalidOperationException ex) {
            throw new ArgumentException(ex.getMessage());
        }
    }

    /**
     * Searches a range of elements in a sorted list for an element using the
     * specified comparer and returns the zero-based index of the element.
     *
     * @param index
     *            The zero-based starting index of the range to search.
     * @param count
     *            The length of the range to search.
     * @param value
     *            The object to search for.
     * @param comparer
     *            The Comparer implementation to use when comparing elements, or
     *            a null reference (Nothing in Visual Basic) to use the default
     *            comparer Default.
     */
    public int binarySearch(int index, int count, Object value,
            Comparator comparer) {
        try {
            return ArrayHelper.binarySearch(items, index, count, value,
                    comparer);
        } catch (InvalidOperationException ex) {
            throw new ArgumentException(ex.getMessage());
        }
    }

    /**
     * Creates a shallow copy of a range of elements in the source ArrayList.
     *
     * @param index
     *            The zero-based ArrayList index at which the range starts.
     * @param count
     *            The number of elements in the range.
     */
    public ArrayList getRange(int index, int count) {
        checkRange(index, count, this.count);
        if (this.isSynchronized()) {
            return sync(new ArrayListRange(this, index, count));
        }
        return new ArrayListRange(this, index, count);
    }

    /**
     * Copies the elements of a collection over a range of elements in the
     * ArrayList.
     *
     * @param index
     *            The zero-based ArrayList index at which the range starts.
     * @param c
     *            The ICollection whose elements to copy to the ArrayList.
     */
    public void setRange(int index, ICollection c) {
        if (c == null) {
            throw new ArgumentNullException(StringPoolD.decode(""));
        }
        if (index < 0 || index + c.size() > this.count) {
            throw new ArgumentOutOfRangeException(StringPoolD.decode(""));
        }
        c.copyTo(Array.boxing(items), index);
        ++version;
    }

    /**
     * Sets the capacity to the actual number of elements.
     *
     */
    public void trimToSize() {
        setCapacity(count);
    }

    /**
     * Sorts the elements in the entire list using the default comparer.
     */
    public void sort() {
        Arrays.sort(items, 0, count, Comparers.NATURAL_ORDER);
        ++version;
    }

    /**
     * Sorts the elements in the entire list using the specified comparer.
     *
     * @param comparer
     *            The comparer to use.
     */
    @Override
    public void sort(Comparator comparer) {
        Arrays.sort(items, 0, count, comparer);
    }

    /**
     * Sorts the elements in a range of elements in ArrayList using the
     * specified comparer.
     *
     * @param index
     *            The start index.
     * @param count
     *            The length.
     * @param comparer
     *            The comparer to use.
     */
    public void sort(int index, int count, Comparator comparer) {
        checkRange(index, count, this.count);
        Arrays.sort(items, index, (index + count), comparer);
    }

    /**
     * Copies the elements of the ArrayList to a new array.
     *
     * @return An array containing copies of the elements of the ArrayList.
     */
    @Override
    public Object[] toArray() {
        Object[] arr = new Object[count];
        copyTo(Array.boxing(arr));
        return arr;
    }

    /**
     * Copies the elements of the ArrayList to a new array.
     *
     * @param elementType
     *            An SystemType that represents the element type of the destination array.
     *
     * @return An array containing copies of the elements of the ArrayList.
     */
    public Array toArray(Class<?> elementType) {
        Array array = Array.createInstance(elementType, count);
        copyTo(array);
        return array;
    }

    /**
     * Deep clone.
     *
     * @return the object
     */
    public Object deepClone() {
        return new ArrayList(Array.boxing(this.items), 0, this.count);
    }

    /**
     * Checks the range.
     *
     * @param index
     *            the index
     * @param count
     *            the count
     * @param limit
     *            the limit
     */
    static void checkRange(int index, int count, int limit) {
        // Negative index throws
        if (index < 0) {
            throwOutOfRange(StringPoolB.decode(""), index, StringPoolB.decode(""));
        }
        // Negative count throws
        if (count < 0) {
            throwOutOfRange(StringPoolB.decode(""), count, StringPoolB.decode(""));
        }
        if (index > limit - count) {
            throw new ArgumentException(StringPoolB.decode(""), StringPoolB.decode(""));
        }
    }

    /**
     * Throw out of range.
     *
     * @param paramName
     *            Name of the param.
     * @param actualValue
     *            the actual value
     * @param message
     *            the message
     */
    static void throwOutOfRange(String paramName, Object actualValue,
            String message) {
        throw new ArgumentOutOfRangeException(paramName, actualValue, message);
    }

    // Advanced static methods.

    /**
     * Provides a wrapper around an IList object. If the IList object is
     * already an ArrayList, that is returned. Otherwise, a new IList is
     * returned that wraps the object and passes all calls to underlying the
     * object.
     *
     * @param list
     *            The IList to wrap.
     * @return An ArrayList wrapping the IList, or the original list if it is
     *         already an ArrayList.
     */
    public static ArrayList adapter(IList list) {
        if (list == null) {
            throw new ArgumentNullException(StringPoolA.decode(""));
        }
        ArrayList alist = (list instanceof ArrayList ? (ArrayList) list : null);
        if (alist != null) {
            return alist;
        }
        alist = new ArrayListAdapter(list);
        if (list.isSynchronized()) {
            return sync(alist);
        }
        return alist;
    }

    /**
     * Obtains a thread synchronous wrapper around an ArrayList instance.
     *
     * @param list
     *            The ArrayList to wrap.
     * @return A synchronized ArrayList.
     */
    public static ArrayList sync(ArrayList list) {
        if (list == null) {
            throw new ArgumentNullException(StringPoolD.decode(""));
        }
        if (list.isSynchronized()) {
            return list;
        }
        return new SyncArrayList(list);
    }

    /**
     * Obtains a thread- synchronous wrapper around an IList instance.
     *
     * @param list
     *            The IList to wrap.
     * @return A synchronized IList.
     */
    public static IList sync(IList list) {
        if (list == null) {
            throw new ArgumentNullException(StringPoolA.decode(""));
        }
        if (list.isSynchronized()) {
            return list;
        }
        return new SyncIList(list);
    }

    /**
     * Gets an read-only ArrayList instance.
     *
     * @param list
     *            The ArrayList to wrap.
     * @return A read-only ArrayList.
     */
    public static ArrayList readOnly(ArrayList list) {
        if (list == null) {
            throw new ArgumentNullException(StringPoolA.decode(""));
        }
        if (list.isReadOnly()) {
            return list;
        }
        return new ReadOnlyArrayList(list);
    }

    /**
     * Gets an read-only IList instance.
     *
     * @param list
     *            The IList to wrap.
     * @return A read-only IList.
     */
    public static IList readOnly(IList list) {
        if (list == null) {
            throw new ArgumentNullException(StringPoolC.decode(""));
        }
        if (list.isReadOnly()) {
            return list;
        }
        return new ReadOnlyIList(list);
    }

    /**
     * Gets a fixed-size ArrayList instance.
     *
     * @param list
     *            The ArrayList to wrap.
     * @return A fixed-size ArrayList.
     */
    public static ArrayList fixedSize(ArrayList list) {
        if (list == null) {
            throw new ArgumentNullException(StringPoolA.decode(""));
        }
        if (list.isFixedSize()) {
            return list;
        }
        return new FixedSizeArrayList(list);
    }

    /**
     * Gets a fixed-size IList instance.
     *
     * @param list
     *            The IList to wrap.
     * @return A fixed-size IList.
     */
    public static IList fixedSize(IList list) {
        if (list == null) {
            throw new ArgumentNullException(StringPoolC.decode(""));
        }
        if (list.isFixedSize()) {
            return list;
        }
        return new FixedSizeIList(list);
    }

    /**
     * Creates an ArrayList initialized to contain a number of elements with the
     * same value.
     *
     * @param value
     *            The value to initialize elements to.
     * @param count
     *            The number of elements to contain.
     * @return The new ArrayList.
     */
    public static ArrayList repeat(Object value, int count) {
        ArrayList arr = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            arr.addItem(value);
        }
        return arr;
    }

    // ----- implementation of java.util.List
    // ------------------------------------

    /**
     * overrides List.isEmpty
     */
    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * overrides List.toArray
     */
    @Override
    public Object[] toArray(Object[] a) {
        if (a.length < size()) {
            a = Arrays.copyOf(a, size());
        }
        copyTo(Array.boxing(a));
        return a;
    }

    /**
     * overrides List.add
     */
    @Override
    public boolean add(Object value) {
        int oldSize = size();
        addItem(value);
        return size() != oldSize;
    }

    /**
     * overrides List.remove
     */
    @Override
    public boolean remove(Object value) {
        int oldSize = size();
        removeItem(value);
        return size() != oldSize;
    }

    /**
     * overrides List.containsAll
     */
    @Override
    public boolean containsAll(Collection c) {
        Iterator it = c.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * overrides List.addAll
     */
    @Override
    public boolean addAll(Collection c) {
        return addAll(count, c);
    }

    /**
     * overrides List.addAll
     */
    @Override
    public boolean addAll(int index, Collection c) {
        if (c == null)
            throw new ArgumentNullException(StringPoolD.decode(""));
        Iterator it = c.iterator();
        int count = index;
        int oldSize = size();
        while (it.hasNext()) {
            insertItem(count++, it.next());
        }
        return oldSize != size();
    }

    /**
     * overrides List.removeAll
     */
    @Override
    public boolean removeAll(Collection c) {
        if (c == null)
            throw new ArgumentNullException(StringPoolC.decode(""));
        Iterator it = c.iterator();
        int oldSize = size();
        while (it.hasNext()) {
            Object o = it.next();
            while (remove(o)) {
            }
        }
        return oldSize != size();
    }

    /**
     * overrides List.retainAll
     */
    @Override
    public boolean retainAll(Collection c) {
        if (c == null)
            throw new ArgumentNullException(StringPoolD.decode(""));
        Object[] items = this.toArray();
        int oldSize = size();
        for (Object item : items) {
            if (!c.contains(item))
                remove(item);
        }
        return oldSize != size();
    }

    /**
     * overrides List.get
     */
    @Override
    public Object get(int index) {
        return get_Item(index);
    }

    /**
     * overrides List.set
     */
    @Override
    public Object set(int index, Object element) {
        Object current = get_Item(index);
        set_Item(index, element);
        return current;
    }

    /**
     * overrides List.add
     */
    @Override
    public void add(int index, Object element) {
        insertItem(index, element);
    }

    /**
     * overrides List.remove
     */
    @Override
    public Object remove(int index) {
        Object current = get_Item(index);
        removeAt(index);
        return current;
    }

    /**
     * overrides List.listIterator
     */
    @Override
    public ListIterator listIterator() {
        return (new ArrayListListIterator(this, 0));
    }

    /**
     * overrides List.listIterator
     */
    @Override
    public ListIterator listIterator(int index) {
        if (index < 0 || index > this.size()) {
            throw new IndexOutOfBoundsException(StringPoolD.decode("") + index);
        }
        return (new ArrayListListIterator(this, index));
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return getRange(fromIndex, toIndex - fromIndex);
    }

    /**
     * This method converts java.util.List to System.Collections.ArrayList.
     *
     * @param list
     *            the java collection
     * @return an equivalent .NET class instance
     */
    static public ArrayList fromJava(List list) {
        if (list == null)
            return null;

        return new ListAdapter(list);
    }

    /**
     * This method converts System.Collections.ArrayList to
     * java.util.Collection.
     *
     * @param list
     *            the .NET equivalent
     * @return a collection instance
     */
    static public List toJava(ArrayList list) {
        return (List) list;
    }
}

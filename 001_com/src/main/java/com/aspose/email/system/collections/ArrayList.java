/*
 * Growable list of objects backed by an Object array, offering an IList-style API (get_Item,
 * addItem, insertItem, removeAt, range operations) alongside java.util.List. Only items[0..count)
 * hold elements; the rest of the buffer is spare capacity, and removals null out the vacated
 * slots. Growth goes through ensureCapacity, which doubles the buffer, or through shiftRange,
 * which opens or closes gaps for inserts and removals. Most mutating methods increment modCount,
 * which getVersion exposes. The java.util.List methods are built on the IList ones, and static
 * factories return synchronized, read-only, fixed-size or adapted forms of a list.
 */
package com.aspose.email.system.collections;

import com.aspose.email.internal.c.DefaultComparer;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class ArrayList implements IList, List {

    /**
     * Backing buffer whose first count slots are the elements. It is package-private, so other
     * classes in this package can reach it directly, and it is null after the (int, boolean)
     * constructor.
     */
    Object[] items;
    /**
     * Number of live elements. After each operation it is no larger than items.length.
     */
    private int count;
    /**
     * Version counter incremented by mutating methods and returned by getVersion.
     */
    private int modCount;
    private static Object[] EMPTY_ARRAY = new Object[0];

    protected int getVersion() {
        return this.modCount;
    }

    /**
     * Starts with 4 slots, and ensureCapacity doubles from there as elements are added.
     */
    public ArrayList() {
        items = new Object[4];
    }


    /**
     * Sizes the buffer to exactly collection.size() and then appends at index 0. An empty
     * collection leaves a zero-length buffer, which ensureCapacity later grows to 4.
     */
    public ArrayList(ICollection collection) {
        if (collection == null) {
            throw new ArgumentNullException(AesStringDecoder.decode(""), AesStringDecoder.decode(""));
        } else {
            this.items = new Object[collection.size()];
            this.addRange(collection);
        }
    }

    /**
     * Negative capacity is rejected, and 0 is replaced by the default 4, so new
     * ArrayList(0).getCapacity() returns 4.
     */
    public ArrayList(int capacity) {
        if (capacity < 0) {
            throwOutOfRange(AesStringKeyDecoder.decode(""), Integer.valueOf(capacity), AesStringKeyDecoder.decode(""));
        }

        if (capacity == 0) {
            capacity = 4;
        }

        this.items = new Object[capacity];
    }

    /**
     * With noItems true the buffer stays null, count stays 0 and capacity is ignored. A false flag
     * throws IllegalStateException.
     */
    ArrayList(int capacity, boolean noItems) {
        if (noItems) {
            this.items = null;
        } else {
            throw new IllegalStateException(AesStringDecoder.decode(""));
        }
    }

    /**
     * Copies length elements from source starting at sourceIndex into a buffer of exactly length
     * slots. A zero length still gets the 4-slot default, so the copy always has a usable buffer.
     */
    private ArrayList(Array source, int sourceIndex, int length) {
        if (length == 0) {
            this.items = new Object[4];
        } else {
            this.items = new Object[length];
        }

        Array.copy(source, sourceIndex, Array.boxing(this.items), 0, length);
        this.count = length;
    }

    @Override
    public Object get_Item(int index) {
        // Bounds are checked against count, not capacity, so spare slots cannot be read: with
        // capacity 4 and count 2, get_Item(2) throws.
        if (index < 0 || index >= this.count) {
            throwOutOfRange(AesStringKeyDecoder.decode(""), Integer.valueOf(index), AesStringKeyDecoder.decode(""));
        }

        return this.items[index];
    }

    @Override
    public void set_Item(int index, Object value) {
        if (index < 0 || index >= this.count) {
            throwOutOfRange(AesStringKeyDecoder.decode(""), Integer.valueOf(index), AesStringKeyDecoder.decode(""));
        }

        this.items[index] = value;
        ++this.modCount;
    }

    @Override
    public int size() {
        return this.count;
    }

    /**
     * Returns current array list capacity
     *
     * @return current array list capacity
     */
    public int getCapacity() {
        return items.length;
    }

    /**
     * sets new array list capacity
     *
     * @param value new array list capacity
     */
    public void setCapacity(int value) {
        // Shrinking below count would drop elements, so it is rejected. Because count is never
        // negative, any negative value also fails here.
        if (value < count)
            throwOutOfRange(ResourceStringDecoder.decode(""),
                    value, ResourceStringDecoder.decode(""));

        if (value > 0) {
            // Arrays.copyOf keeps the first value slots and pads the rest with null. For example,
            // count 3 and capacity 8 with setCapacity(3) gives a buffer of length 3.
            items = Arrays.copyOf(items, value);
        } else
            items = new Object[4];     // same as the initial capacity
    }


    /**
     * Determines whether the collection has a fixed size.
     *
     * @return true if the collection has a fixed size, such as an array, otherwise false
     */
    @Override
    public boolean isFixedSize() {
        return false;
    }

    /**
     * Determines whether the collection is read-only.
     *
     * @return true if the collection is read-only, otherwise false
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Determines whether the collection is thread safe.
     *
     * @return true if access to the collection is synchronized (thread safe), otherwise false
     */
    @Override
    public boolean isSynchronized() {
        return false;
    }

    /**
     * @return an object that can be used to synchronize access to the collection.
     */
    @Override
    public Object getSyncRoot() {
        return this;
    }

    /**
     * Grows to double the current length, or to minCapacity if doubling is not enough. For
     * example, length 4 and minCapacity 5 gives 8, length 4 and minCapacity 20 gives 20, and
     * length 0 gives 4.
     */
    private void ensureCapacity(int minCapacity) {
        if (minCapacity <= this.items.length) {
            return;
        } else {
            // Allocate larger buffer
            int newCapacity = this.items.length == 0 ? 4 : this.items.length * 2;

            // Check if buffer is large enough
            if (newCapacity < minCapacity)
                newCapacity = minCapacity;

            setCapacity(newCapacity);
        }
    }

    /**
     * Moves the tail starting at index by shift slots without changing count, which callers adjust
     * themselves. A positive shift leaves a gap of shift slots at index for the caller to fill. A
     * negative shift removes -shift elements starting at index.
     */
    private void shiftRange(int index, int shift) {
        if (shift > 0) {
            if (this.count + shift > this.items.length) {
                // We will need to increase the array capacity
                int newCapacity = this.items.length > 0 ? this.items.length << 1 : 1;

                // Find size for array capacity
                while (newCapacity < this.count + shift)
                    newCapacity <<= 1;

                // Allocate new array and do shift
                Object[] tmp = new Object[newCapacity];     //avoid ensure capacity overhead

                // Copy elements before inserted range
                Array.copy(Array.boxing(this.items), 0, Array.boxing(tmp), 0, index);

                // Copy elements after inserted range
                Array.copy(Array.boxing(this.items), index, Array.boxing(tmp), index + shift, this.count - index);

                // Set a new array for items
                items = tmp;
            } else {
                // We have enough capacity to shift data
                Array.copy(Array.boxing(this.items), index, Array.boxing(this.items), index + shift, this.count - index);
            }
        } else if (shift < 0) {
            // We are shifting backward for array

            // Compute number of rest items to shift
            int sourceIndex = index - shift;

            // Copy required part
            Array.copy(Array.boxing(this.items), sourceIndex, Array.boxing(this.items), index, this.count - sourceIndex);

            // Clear copied items
            ArrayUtils.clear(this.items, this.count + shift, -shift);
        }
    }

    @Override
    public int addItem(Object value) {
        // The buffer grows only when it is full, so appends are amortized constant time.
        if (this.items.length <= this.count)
            this.ensureCapacity(this.count + 1);

        this.items[this.count] = value;
        ++this.modCount;
        // Post-increment returns the index of the new element: appending to an empty list returns
        // 0 and leaves count 1.
        return this.count++;
    }

    @Override
    public void clear() {
        // Nulls only the live prefix and keeps the current capacity.
        ArrayUtils.clear(this.items, 0, this.count);
        this.count = 0;
        ++this.modCount;
    }

    @Override
    public boolean contains(Object value) {
        return this.indexOf(value, 0, this.count) > -1;
    }

    boolean containsInRange(Object value, int startIndex, int length) {
        return this.indexOf(value, startIndex, length) > -1;
    }

    @Override
    public int indexOf(Object value) {
        return this.indexOf(value, 0);
    }

    public int indexOf(Object value, int startIndex) {
        // Searches from startIndex to the end. startIndex equal to count is accepted and gives an
        // empty range.
        return this.indexOf(value, startIndex, this.count - startIndex);
    }

    public int indexOf(Object value, int startIndex, int length) {
        if (startIndex < 0 || startIndex > this.count) {
            throwOutOfRange(AesStringKeyDecoder.decode(""), Integer.valueOf(startIndex), AesStringKeyDecoder.decode(""));
        }

        if (length < 0) {
            throwOutOfRange(AesStringKeyDecoder.decode(""), Integer.valueOf(length), AesStringKeyDecoder.decode(""));
        }

        // This enforces startIndex + length <= count. It is written as a subtraction because count
        // - length cannot overflow when both are non-negative, while the sum could.
        if (startIndex > this.count - length) {
            throw new ArgumentOutOfRangeException(AesStringKeyDecoder.decode(""), AesStringKeyDecoder.decode(""));
        }

        return ArrayUtils.indexOf(this.items, value, startIndex, length);
    }

    @Override
    public int lastIndexOf(Object value) {
        // Starts at the last element. The two-argument form then covers startIndex + 1 elements,
        // reaching down to index 0.
        return this.lastIndexOf(value, this.count - 1);
    }

    public int lastIndexOf(Object value, int startIndex) {
        return this.lastIndexOf(value, startIndex, startIndex + 1);
    }

    public int lastIndexOf(Object value, int startIndex, int length) {
        return ArrayUtils.lastIndexOf(this.items, value, startIndex, length);
    }

    @Override
    public void insertItem(int index, Object value) {
        // index == count is allowed and appends. shiftRange opens the slot before it is written.
        if (index >= 0 && index <= this.count) {
            this.shiftRange(index, 1);
            this.items[index] = value;
            ++this.count;
            ++this.modCount;
        } else {
            throwOutOfRange(AesStringDecoder.decode(""), Integer.valueOf(index), AesStringDecoder.decode(""));
        }
    }

    public void insertRange(int index, ICollection collection) {
        if (collection == null) {
            throw new ArgumentNullException(AesStringDecoder.decode(""));
        }

        if (index < 0 || index > this.count) {
            throwOutOfRange(AesStringDecoder.decode(""), Integer.valueOf(index), AesStringDecoder.decode(""));
        }

        // The size is captured before any mutation. This matters when the collection is this list,
        // because its size() reads this.count.
        int insertCount = collection.size();
        if (insertCount > 0) {
            // Grows once for the whole insert rather than once per element.
            if (this.items.length < this.count + insertCount) {
                this.ensureCapacity(this.count + insertCount);
            }

            // Moves the existing tail right by insertCount to open the gap. Appending at count
            // skips this step.
            if (index < this.count) {
                Array.copy(Array.boxing(this.items), index, Array.boxing(this.items), index + insertCount, this.count - index);
            }

            // inserting the list into itself: copy from the already shifted items
            if (this == collection.getSyncRoot()) {
                // The prefix is still in place, so it fills the first part of the gap, and the
                // shifted suffix fills the rest. Example: [a,b,c] inserted into itself at 1 shifts
                // b,c to slots 4 and 5, copies a to slot 1, then copies b,c to slots 2 and 3,
                // giving [a,a,b,c,b,c].
                Array.copy(Array.boxing(this.items), 0, Array.boxing(this.items), index, index);
                Array.copy(Array.boxing(this.items), index + insertCount, Array.boxing(this.items), index << 1, this.count - index);
            } else {
                collection.copyTo(Array.boxing(this.items), index);
            }

            // This runs before count changes, so for self-insertion it adds the original size and
            // doubles count.
            this.count += collection.size();
            ++this.modCount;
        }

    }

    /**
     * Same grow, shift and fill sequence as the ICollection overload, copying the array into the
     * opened gap.
     */
    public void insertRange(int index, Object[] values) {
        if (values == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(""));
        }

        if (index < 0 || index > this.count) {
            throwOutOfRange(ResourceStringDecoder.decode(""), Integer.valueOf(index), ResourceStringDecoder.decode(""));
        }

        int insertCount = values.length;
        if (insertCount > 0) {
            if (this.items.length < this.count + insertCount) {
                this.ensureCapacity(this.count + insertCount);
            }

            if (index < this.count) {
                Array.copy(Array.boxing(this.items), index, Array.boxing(this.items), index + insertCount, this.count - index);
            }

            Array.boxing(values).copyTo(Array.boxing(this.items), index);
            this.count += values.length;
            ++this.modCount;
        }

    }

    @Override
    public void removeItem(Object value) {
        // Only the first occurrence is removed.
        int index = this.indexOf(value);
        if (index > -1) {
            this.removeAt(index);
        }

        ++this.modCount;
    }

    @Override
    public void removeAt(int index) {
        // Shifting by -1 closes the gap and nulls the old last slot.
        if (index >= 0 && index < this.count) {
            this.shiftRange(index, -1);
            --this.count;
            ++this.modCount;
        } else {
            throwOutOfRange(MessageDecoder.decode(""), Integer.valueOf(index), MessageDecoder.decode(""));
        }
    }

    public void removeRange(int index, int length) {
        // checkRange guarantees index + length <= count before shifting left by length.
        checkRange(index, length, this.count);
        this.shiftRange(index, -length);
        this.count -= length;
        ++this.modCount;
    }

    public void reverse() {
        // Reverses only the live prefix and leaves spare slots untouched.
        ArrayUtils.reverse(this.items, 0, this.count);
        ++this.modCount;
    }

    public void reverse(int index, int length) {
        checkRange(index, length, this.count);
        ArrayUtils.reverse(this.items, index, length);
        ++this.modCount;
    }

    public void copyTo(Array array) {
        // Writes count elements to the start of array.
        Array.copy(Array.boxing(this.items), 0, array, 0, this.count);
    }

    @Override
    public void copyTo(Array array, int arrayIndex) {
        this.copyTo(0, array, arrayIndex, this.count);
    }

    public void copyTo(int index, Array array, int arrayIndex, int length) {
        if (array == null) {
            throw new ArgumentNullException(AesStringDecoder.decode(""));
        }

        // Only one-dimensional targets are accepted. Other bounds are checked by Array.copy.
        if (array.getRank() != 1) {
            throw new ArgumentException(AesStringDecoder.decode(""), AesStringDecoder.decode(""));
        }

        Array.copy(Array.boxing(this.items), index, array, arrayIndex, length);
    }

    @Override
    public IEnumerator iterator() {
        return new ListWrapperIterator(this);
    }

    public IEnumerator iterator(int index, int length) {
        // The range is validated before the RangeIterator is created.
        checkRange(index, length, this.count);
        return new RangeIterator(this, index, length);
    }

    public void addRange(ICollection collection) {
        if (collection == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        } else {
            // Appending is an insert at count, so it follows the same growth and self-insertion
            // path.
            this.insertRange(this.count, collection);
        }
    }

    public void addRange(Object[] values) {
        if (values == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        } else {
            this.insertRange(this.count, values);
        }
    }

    /**
     * The list must already be sorted in the order used for the search. A null value returns -1
     * without searching.
     */
    public int binarySearch(Object value) {
        if (value == null) {
            return -1;
        } else {
            try {
                return ArrayUtils.binarySearch(this.items, 0, this.count, value);
            } catch (InvalidOperationException ex) {
                // An ordering failure reported as InvalidOperationException is rethrown as
                // ArgumentException with the same message.
                throw new ArgumentException(ex.getMessage());
            }
        }
    }

    public int binarySearch(Object value, Comparator comparator) {
        try {
            return ArrayUtils.binarySearch(this.items, 0, this.count, value, comparator);
        } catch (InvalidOperationException ex) {
            throw new ArgumentException(ex.getMessage());
        }
    }

    /**
     * The count parameter hides the field and means the length of the searched range, starting at
     * index, not the list size.
     */
    public int binarySearch(int index, int count, Object value, Comparator comparator) {
        try {
            return ArrayUtils.binarySearch(items, index, count, value, comparator);
        } catch (InvalidOperationException e) {
            throw new ArgumentException(e.getMessage());
        }
    }

    public ArrayList getRange(int index, int length) {
        checkRange(index, length, this.count);
        // Returns a RangeView over this list. It is wrapped by sync only when isSynchronized()
        // reports true, which this class never does, though subclasses may override it.
        return this.isSynchronized() ? ArrayList.sync(new RangeView(this, index, length)) : new RangeView(this, index, length);
    }

    public void setRange(int index, ICollection collection) {
        if (collection == null) {
            throw new ArgumentNullException(AesStringKeyDecoder.decode(""));
        } else if (index >= 0 && index + collection.size() <= this.count) {
            collection.copyTo(Array.boxing(this.items), index);
            ++this.modCount;
        } else {
            throw new ArgumentOutOfRangeException(AesStringKeyDecoder.decode(""));
        }
    }

    public void trimToSize() {
        // Shrinks the buffer to count. An empty list falls back to 4 slots through setCapacity.
        setCapacity(count);
    }

    public void sort() {
        // Sorts only the live prefix. Arrays.sort on objects is stable, so equal elements keep
        // their relative order.
        Arrays.sort(items, 0, this.count, DefaultComparer.INSTANCE);
        ++modCount;
    }

    @Override
    public void sort(Comparator comparator) {
        Arrays.sort(this.items, 0, this.count, comparator);
    }

    public void sort(int index, int length, Comparator comparator) {
        checkRange(index, length, this.count);
        // The sort end is exclusive, so the range is [index, index + length).
        java.util.Arrays.sort(this.items, index, index + length, comparator);
    }

    @Override
    public Object[] toArray() {
        // Returns an array of exactly count slots, separate from the buffer.
        Object[] tmp = new Object[this.count];
        this.copyTo(Array.boxing(tmp));
        return tmp;
    }

    public Array toArray(RuntimeType elementType) {
        // Allocates an array of the requested element type, which Array.copy then fills.
        Array tmp = Array.createInstance(elementType, this.count);
        this.copyTo(tmp);
        return tmp;
    }

    public Object deepClone() {
        // Builds a new list through the private range constructor, whose buffer holds count slots
        // (4 when empty) filled from this list's live prefix.
        return new ArrayList(Array.boxing(this.items), 0, this.count);
    }

    /**
     * Validates that [index, index + length) lies within size. For example, size 5 with index 3
     * and length 3 fails because 3 > 5 - 3, while index 3 and length 2 passes.
     */
    static void checkRange(int index, int length, int size) {
        if (index < 0) {
            throwOutOfRange(AesStringDecoder.decode(""), Integer.valueOf(index), AesStringDecoder.decode(""));
        }

        if (length < 0) {
            throwOutOfRange(AesStringDecoder.decode(""), Integer.valueOf(length), AesStringDecoder.decode(""));
        }

        if (index > size - length) {
            throw new ArgumentException(AesStringDecoder.decode(""), AesStringDecoder.decode(""));
        }
    }

    /**
     * Always throws. Callers that keep running code after calling it rely on this.
     */
    static void throwOutOfRange(String paramName, Object actualValue, String message) {
        throw new ArgumentOutOfRangeException(paramName, actualValue, message);
    }

    //Static Method
    public static ArrayList adapter(IList list) {
        if (list == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        } else {
            // An existing ArrayList is returned as is. Any other IList is wrapped in an
            // IListAdapter, which is also passed through sync when the source reports itself
            // synchronized.
            ArrayList arrayList = list instanceof ArrayList ? (ArrayList) list : null;
            if (arrayList != null) {
                return arrayList;
            } else {
                IListAdapter wrapper = new IListAdapter(list);
                return list.isSynchronized() ? ArrayList.sync(wrapper) : wrapper;
            }
        }
    }

    public static ArrayList sync(ArrayList list) {
        if (list == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        } else {
            // Already-synchronized lists are returned unchanged, so repeated calls do not stack
            // wrappers. The readOnly and fixedSize factories below follow the same pattern.
            return list.isSynchronized() ? list : new SyncArrayList(list);
        }

    }

    public static IList sync(IList list) {
        if (list == null) {
            throw new ArgumentNullException(AesStringDecoder.decode(""));
        } else {
            return list.isSynchronized() ? list : new SyncList(list);
        }
    }

    public static ArrayList readOnly(ArrayList list) {
        if (list == null) {
            throw new ArgumentNullException(AesStringDecoder.decode(""));
        } else {
            return list.isReadOnly() ? list : new ReadOnlyArrayList(list);
        }
    }

    public static IList readOnly(IList list) {
        if (list == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        } else {
            return list.isReadOnly() ? list : new ReadOnlyList(list);
        }
    }

    public static ArrayList fixedSize(ArrayList list) {
        if (list == null) {
            throw new ArgumentNullException(MessageDecoder.decode(""));
        } else {
            return list.isFixedSize() ? list : new FixedSizeArrayList(list);
        }
    }

    public static IList fixedSize(IList list) {
        if (list == null) {
            throw new ArgumentNullException(AesStringKeyDecoder.decode(""));
        } else {
            return list.isFixedSize() ? list : new FixedSizeList(list);
        }
    }

    public static ArrayList repeat(Object value, int repeatCount) {
        // A negative repeatCount throws from the constructor. A zero repeatCount gives an empty
        // list with capacity 4.
        ArrayList list = new ArrayList(repeatCount);
        for (int i = 0; i < repeatCount; i++) {
            list.addItem(value);
        }

        return list;
    }

    // ****** java.util.List implementation *****

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Object[] toArray(Object[] a) {
        if (a.length < size()) {
            // Arrays.copyOf keeps the runtime component type of a, so the enlarged array has the
            // caller's element type.
            a = Arrays.copyOf(a, size());
        }

        copyTo(Array.boxing(a));
        return a;
    }

    @Override
    public boolean add(Object obj) {
        int size = size();
        addItem(obj);
        // Compares the size before and after because addItem reports an index, not whether the
        // list changed.
        return size() != size;
    }

    @Override
    public boolean remove(Object o) {
        int size = size();
        removeItem(o);
        // removeItem returns nothing, so removal is detected by a change in size.
        return size() != size;
    }

    @Override
    public boolean containsAll(Collection c) {
        // An empty collection gives true.
        for (Object o : c) {
            if (!contains(o)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean addAll(Collection c) {
        return addAll(count, c);
    }

    @Override
    public boolean addAll(int index, Collection c) {
        if (c == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(""));

        int i = index;
        int size = size();
        // Inserts at increasing indices to keep the collection's iteration order. For example,
        // [x,y] added at 1 to [a,b] gives [a,x,y,b]. Each insert shifts the tail again.
        for (Object obj : c)
            insertItem(i++, obj);

        return size != size();
    }

    @Override
    public boolean removeAll(Collection c) {
        if (c == null)
            throw new ArgumentNullException(MessageDecoder.decode(""));

        int size = size();
        for (Object obj : c)
            while (remove(obj)) ;

        return size != size();
    }

    @Override
    public boolean retainAll(Collection c) {
        if (c == null)
            throw new ArgumentNullException(MessageDecoder.decode(""));

        int size = size();

        // Iterates over a snapshot from toArray so removals do not disturb the loop. Each
        // duplicate in the snapshot triggers its own removal of the first matching element.
        for (Object obj : toArray()) {
            if (!c.contains(obj))
                remove(obj);
        }

        return size != size();
    }

    @Override
    public Object get(int index) {
        return get_Item(index);
    }

    @Override
    public Object set(int index, Object element) {
        // The old value is read before overwriting, so it can be returned as the List contract
        // requires.
        Object tmp = get_Item(index);
        set_Item(index, element);
        return tmp;
    }

    @Override
    public void add(int index, Object element) {
        insertItem(index, element);
    }

    @Override
    public Object remove(int index) {
        // The element is read first because removeAt shifts it out and nulls the freed slot.
        Object obj = get_Item(index);

        removeAt(index);

        return obj;
    }

    @Override
    public ListIterator listIterator() {
        return new ArrayListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index) {
        // index == size() is allowed and places the iterator at the end. Out-of-range values throw
        // IndexOutOfBoundsException, as java.util.List specifies.
        if (index < 0 || index > size())
            throw new IndexOutOfBoundsException(AesStringDecoder.decode("") + index);

        return new ArrayListIterator(this, index);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // The exclusive toIndex is converted to a length. fromIndex > toIndex gives a negative
        // length, which checkRange rejects.
        return getRange(fromIndex, toIndex - fromIndex);
    }

    /**
     * Converts java List to ArrayList.
     *
     * @param list Java list
     * @return ArrayList, or null if list is null
     */
    public static ArrayList fromJava(List list) {
        // Null input returns null instead of throwing.
        if (list == null)
            return null;

        return new ListWrapper(list);
    }

    /**
     * Converts ArrayList to java list by returning the same reference.
     *
     * @param list ArrayList
     * @return java List
     */
    public static List toJava(ArrayList list) {
        // ArrayList already implements List, so no conversion takes place.
        return list;
    }
}

package com.aspose.email.system.collections;

import com.aspose.email.internal.c.DefaultComparer;
import com.aspose.email.internal.convert.DeepCloneable;
import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Comparator;

/**
 * A collection of key/value pairs that are kept sorted by key.
 *
 */

public class SortedList implements DeepCloneable, IDictionary {
    /**
     * Initializes a new instance of the SortedList class with the default initial
     * capacity and using the default IComparer.
     *
     */
    public SortedList() {
        this((Comparator) null, 16);
    }

    /**
     * Initializes a new instance of the SortedList class with the specified
     * initial capacity and using the default IComparer.
     *
     * @param initialCapacity initialCapacity
     *
     */
    public SortedList(int initialCapacity) {
        this((Comparator) null, initialCapacity);
    }

    /**
     * Initializes a new instance of the SortedList class with the specified
     * initial capacity and using the specified IComparer.
     *
     * @param comparer comparer
     * @param capacity capacity
     *
     */
    public SortedList(Comparator comparer, int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(SortedList$ArrayList$AesStringDecoder.decode(""));
        }

        if (capacity == 0) {
            defaultCapacity = 0;
        } else {
            defaultCapacity = 16;
        }

        this.comparer = comparer;
        initialize(capacity, true);
    }

    /**
     * Initializes a new instance of the SortedList class with the default
     * initial capacity and using the specified IComparer.
     *
     * @param comparer comparer
     */
    public SortedList(Comparator comparer) {
        this.comparer = comparer;
        initialize(16, true);
    }

    /**
     * Initializes a new instance of the SortedList class that contains the
     * entries of the specified dictionary, using the default IComparer.
     *
     * @param d d
     */
    public SortedList(IDictionary d) {
        this(d, null);
    }

    /**
     * Initializes a new instance of the SortedList class that contains the
     * entries of the specified dictionary, using the specified comparator.
     *
     * @param d          d
     * @param comparator comparator
     */
    public SortedList(IDictionary d, Comparator comparator) {
        if (d == null) {
            throw new ArgumentNullException(IEnumerable$IHashCodeProvider.decode(""));
        }
        initialize(d.size(), true);
        comparer = comparator;
        IDictionaryEnumerator idicenum = d.iterator();
        while (idicenum.hasNext()) {
            addItem(idicenum.getKey(), idicenum.getValue());
        }
    }

    @Override
    public int size() {
        return count;
    }

    /**
     *
     * @return boolean
     */
    public boolean isSynchronized() {
        return false;
    }

    /**
     *
     * @return Object
     */
    public Object getSyncRoot() {
        return this;
    }

    /**
     *
     * @return boolean
     */
    public boolean isFixedSize() {
        return false;
    }

    /**
     *
     * @return boolean
     */
    public boolean isReadOnly() {
        return false;
    }

    /**
     *
     * @return ICollection
     */
    @Override
    public ICollection getKeys() {
        return new SortedList$KeyListView(this);
    }

    /**
     *
     * @return ICollection
     */
    @Override
    public ICollection getValues() {
        return new SortedList$ValueListView(this);
    }

    /**
     *
     * @param key key
     * @return Object
     */
    public Object get_Item(Object key) {
        if (key == null) {
            throw new ArgumentNullException();
        }

        return lookupValue(key);
    }

    /**
     *
     * @param key key
     * @param valueBuilderOrDictionary valueBuilderOrDictionary
     */
    public void set_Item(Object key, Object valueBuilderOrDictionary) {
        if (key == null) {
            throw new ArgumentNullException();
        }

        if (isReadOnly()) {
            throw new NotSupportedException(SortedList$ArrayList$AesStringDecoder.decode(""));
        }

        // locate key in list
        // if exists, replace otherwise
        // add only if not fixed size
        if (binarySearch(key) < 0) {
            if (isFixedSize()) {
                throw new NotSupportedException(SortedList$ArrayList$AesStringDecoder.decode(""));
            }
        }

        putItem(key, valueBuilderOrDictionary, true);
    }

    /**
     *
     * @return int
     */
    public int getCapacity() {
        return slots.length;
    }

    /**
     *
     * @param value value
     */
    public void setCapacity(int value) {
        int oldCapacity = slots.length;
        if (this.count > value) {
            throw new ArgumentOutOfRangeException(SortedList$ArrayList$AesStringDecoder.decode(""));
        }

        if (value == 0) {
            SortedList$Slot[] newSlots = createSlots(defaultCapacity);
            copySlots(slots, 0, newSlots, 0, count);
            slots = newSlots;
        } else if (value > count) {
            SortedList$Slot[] newSlots = createSlots(value);
            copySlots(slots, 0, newSlots, 0, count);
            slots = newSlots;
        } else if (value > oldCapacity) // only if it is an increase
        {
            SortedList$Slot[] newSlots = createSlots(value);
            copySlots(slots, 0, newSlots, 0, oldCapacity);
            slots = newSlots;
        }

    }

    /**
     * Returns and IEnumerator for the SortedList.
     *
     * @return IDictionaryEnumerator
     */
    public IDictionaryEnumerator iterator() {
        // mode 2 enumerates dictionary entries
        return new SortedList$SlotEnumerator(this, SortedList$EnumeratorMode.Entries);
    }

    /**
     * Add an item to the dictionary.
     *
     * @param key key
     * @param value value
     */
    @Override
    public void addItem(Object key, Object value) {
        putItem(key, value, false);
    }

    /**
     * Resets the sorted list to it's default state.
     *
     */
    public void clear() {
        defaultCapacity = 16;
        slots = createSlots(defaultCapacity);
        count = 0;
        ++version;
    }

    /**
     * Check is key is in dictionary.
     *
     * @param key key
     * @return contains
     */
    @Override
    public boolean contains(Object key) {
        if (null == key) {
            throw new ArgumentNullException();
        }

        try {
            int index = binarySearch(key);
            return index >= 0;
        } catch (RuntimeException ex) {
            throw new IllegalStateException();
        }
    }

    /**
     * Remove the key and value from the dictionary.
     *
     * @param key key
     */
    @Override
    public void removeItem(Object key) {
        int i = this.indexOfKey(key);
        if (i >= 0) {
            removeAt(i);
        }
    }

    /**
     * Copy the SortedList to the array.
     *
     * @param array array
     * @param index index
     */
    public void copyTo(Array array, int index) {
        if (null == array) {
            throw new ArgumentNullException();
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException();
        }

        if (array.getRank() > 1) {
            throw new ArgumentException(Hashtable$IDictionaryEnumerator.decode(""));
        }

        if (index >= array.getLength()) {
            throw new ArgumentNullException(Hashtable$IDictionaryEnumerator.decode(""));
        }

        if (size() > (array.getLength() - index)) {
            throw new ArgumentNullException(Hashtable$IDictionaryEnumerator.decode(""));
        }

        IDictionaryEnumerator ide = this.iterator();
        while (ide.hasNext()) {
            DictionaryEntry de = ide.getEntry();
            array.setValue(de.Clone(), index++);
        }

    }

    /**
     * deepClone
     *
     * @return Object
     */
    public Object deepClone() {
        final SortedList sl = new SortedList(this, this.comparer);

        sl.version = this.version;
        return sl;
    }

    /**
     * Returns an IList representing the Keys in the list.
     *
     * @return IList
     */
    public IList getKeyList() {
        return new SortedList$KeyListView(this);
    }

    /**
     * Returns an IList representing the Value in the list.
     *
     * @return IList
     */
    public IList getValueList() {
        return new SortedList$ValueListView(this);
    }

    /**
     * Removes the key and value at the specified index.
     *
     * @param index index
     */
    public void removeAt(int index) {
        SortedList$Slot[] sl = this.slots;
        int count = size();
        if (index < 0 || index >= count) {
            throw new ArgumentOutOfRangeException(IEnumerable$IHashCodeProvider.decode(""));
        }

        if (index != (count - 1)) {
            // move slots
            copySlots(sl, index + 1, sl, index, (count - 1) - index);
        } else {
            sl[index].key = null;
            sl[index].value = null;
        }

        this.count--;
        ++version;
    }

    /**
     * Returns the index of the key in the SortedList.
     *
     * @param key key
     * @return int
     */
    public int indexOfKey(Object key) {
        if (null == key) {
            throw new ArgumentNullException();
        }

        int i = 0;
        try {
            i = binarySearch(key);
        } catch (RuntimeException ex) {
            throw new InvalidOperationException();
        }
        return i |= i >> 31;

    }

    /**
     * Returns the index of the value in the SortedList.
     *
     * @param value value
     * @return int
     */
    public int indexOfValue(Object value) {
        if (count == 0) {
            return -1;
        }

        for (int i = 0; i < count; i++) {
            if (ObjectEquality.equal(value, slots[i].Clone().value)) {
                return i;
            }

        }

        return -1;
    }

    /**
     * Check if key is in the SortedList.
     *
     * @param key key
     * @return boolean
     */
    public boolean containsKey(Object key) {
        if (null == key) {
            throw new ArgumentNullException();
        }

        try {
            return this.contains(key);
        } catch (RuntimeException ex) {
            throw new IllegalStateException();
        }
    }

    /**
     * Check if the value is in the SortedList.
     *
     * @param value value
     * @return boolean
     */
    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /**
     * Returns the value at the specified index.
     *
     * @param index index
     * @return Object
     */
    public Object getByIndex(int index) {
        if (index < 0 || index >= size()) {
            throw new ArgumentOutOfRangeException(Hashtable$IDictionaryEnumerator.decode(""));
        }

        return slots[index].value;
    }

    /**
     * Sets the value at the specified index.
     *
     * @param index index
     * @param value value
     */
    public void setByIndex(int index, Object value) {
        if (index < 0 || index >= size()) {
            throw new ArgumentOutOfRangeException(SortedList$ArrayList$AesStringKeyDecoder.decode(""));
        }

        slots[index].value = value;
    }

    /**
     * Returns the key at the specified index.
     *
     * @param index index
     * @return Object
     */
    public Object getKey(int index) {
        if (index < 0 || index >= size()) {
            throw new ArgumentOutOfRangeException(SortedList$ArrayList$AesStringKeyDecoder.decode(""));
        }

        return slots[index].key;
    }

    /**
     * Returns a synchronized SortedList.
     *
     * @param inptValue inptValue
     * @return SortedList
     */
    public static SortedList sync(SortedList inptValue) {
        if (inptValue == null) {
            throw new ArgumentNullException(SortedList$ArrayList$AesStringDecoder.decode(""));
        }

        return new SortedList$SynchronizedSortedList(inptValue);
    }

    /**
     * Set the capacity to the actual number of items
     *
     */
    public void trimToSize() {
        if (size() == 0) {
            resizeSlots(defaultCapacity, false);
        } else {
            resizeSlots(size(), true);
        }
    }

    private void resizeSlots(int size, boolean copy) {
        SortedList$Slot[] oldSlots = slots;
        SortedList$Slot[] newSlots = createSlots(size);

        if (copy) {
            copySlots(oldSlots, 0, newSlots, 0, size);
        }

        slots = newSlots;
    }

    /**
     * Makes room at index.
     */
    private void makeRoom(int minRequiredCount, int index) {
        SortedList$Slot[] sl = slots;
        SortedList$Slot[] newSlots = null;
        int oldCapacity = getCapacity();
        boolean indexExists = (index >= 0) && (index < this.size());

        // looking if array need to grow
        if (minRequiredCount > oldCapacity) {
            newSlots = createSlots(minRequiredCount << 1);
        }

        // just go through the array and moves slots to modified array
        if (newSlots != null) {
            // index exists so we move it to next level
            if (indexExists) {
                if (index > 0) {
                    copySlots(sl, 0, newSlots, 0, index);
                }

                if ((size() - index) > 0) {
                    copySlots(sl, index, newSlots, index + 1, size() - index);
                }
            } else {
                copySlots(sl, 0, newSlots, 0, size());
            }

            slots = newSlots;
        } // array size did not change, but we may want to move slots in it
        else if (indexExists) {
            copySlots(sl, index, sl, index + 1, size() - index);
        }

    }

    /**
     *
     * @param key key
     * @param value value
     * @param overwrite overwrite
     */
    void putItem(Object key, Object value, boolean overwrite) {
        if (key == null) {
            throw new ArgumentNullException(IEnumerable$IHashCodeProvider.decode(""));
        }

        // check if key exists
        SortedList$Slot[] sl = slots;
        int i = -1;
        try {
            i = binarySearch(key);
        } catch (RuntimeException ex) {
            throw new InvalidOperationException();
        }

        // exists
        if (i >= 0) {
            if (!overwrite) {
                String msg = StringUtil.format(IEnumerable$IHashCodeProvider.decode(""), new Object[]{
                        key
                });
                throw new ArgumentException(msg);
            }

            sl[i].value = value;

            // an overwrite also counts as a change
            ++version;
            return;
        }

        // add or replace slot
        i = ~i;

        if (i > getCapacity() + 1) {
            throw new RuntimeException(StringUtil.concatObjects(new Object[]{IEnumerable$IHashCodeProvider.decode(""),
                                                                key, IEnumerable$IHashCodeProvider.decode(""),
                                                                value, IEnumerable$IHashCodeProvider.decode(""),
                                                                Integer.valueOf(i), IEnumerable$IHashCodeProvider.decode("")}));
        }

        makeRoom(size() + 1, i);
        sl = slots;

        sl[i].key = key;
        sl[i].value = value;

        // increase the count
        this.count++;
        ++version;
    }

    /**
     * Return the value for an object.
     *
     * @param key key
     * @return Object
     */
    Object lookupValue(Object key) {
        int i = binarySearch(key);
        if (i >= 0) {
            return slots[i].value;
        }
        return null;
    }

    /**
     * Initialize the capacity.
     *
     * @param capacity capacity
     * @param kflag kFlag
     *
     */
    private void initialize(int capacity, boolean kflag) {
        if (!kflag && capacity < defaultCapacity) {
            capacity = defaultCapacity;
        }

        slots = createSlots(capacity);
        count = 0;
        version = 0;
    }

    /**
     *
     * @param array array
     * @param index index
     * @param mode mode
     */
    void copyToArray(Array array, int index, int mode) {
        if (array == null) {
            throw new ArgumentNullException(SortedList$ArrayList$AesStringDecoder.decode(""));
        }

        if (index < 0 || (index + this.size() > array.getLength())) {
            throw new ArgumentOutOfRangeException(SortedList$ArrayList$AesStringDecoder.decode(""));
        }

        IEnumerator ide = new SortedList$SlotEnumerator(this, mode);
        while (ide.hasNext()) {
            array.setValue(ide.next(), index++);
        }

    }

    /**
     * Binary search of the array.
     *
     * @param key key
     * @return int
     */
    int binarySearch(Object key) {
        SortedList$Slot[] sl = slots;
        int count = size();
        if (count == 0) {
            return -1;
        }

        int low = 0, high = count - 1;
        int c;
        Comparator comparison = comparer == null ? DefaultComparer.INSTANCE : comparer;

        while (low <= high) {
            int mid = (low + high) >> 1;
            c = comparison.compare(sl[mid].key, key);

            if (c == 0) {
                return mid;
            }

            if (c < 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }

        }

        return ~low; // key not found -- return negative index
    }

    static SortedList$Slot[] createSlots(int size) {
        SortedList$Slot[] newSlots = new SortedList$Slot[size];

        for (int i = 0; i < size; i++) {
            newSlots[i] = new SortedList$Slot();
        }

        return newSlots;
    }

    /**
     * The arrays overlap if
     * the beginning of one is inside the range in another
     *
     * @param from1 from1
     * @param from2 from2
     * @param len   len
     * @return boolean
     */
    private static boolean overlaps(int from1, int from2, int len) {
        return (from1 < from2 && from1 + len > from2) || (from2 < from1 && from2 + len > from1);
    }

    static void copySlots(SortedList$Slot[] sourceSlots, int sourcePos, SortedList$Slot[] destSlots, int destPos, int len) {
        if (sourceSlots == destSlots && overlaps(sourcePos, destPos, len)) {
            SortedList$Slot[] temp = new SortedList$Slot[len];
            System.arraycopy(sourceSlots, sourcePos, temp, 0, len);

            sourcePos = 0;
            sourceSlots = temp;
        }

        for (int i = 0; i < len; i++) {
            destSlots[destPos + i] = sourceSlots[sourcePos + i].Clone();
        }

    }

    int version;
    private int count;
    private Comparator comparer;
    SortedList$Slot[] slots;
    private int defaultCapacity;
}

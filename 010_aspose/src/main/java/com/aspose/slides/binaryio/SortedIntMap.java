/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, so lookups binary-search
 * the live range [0, count). insert, put, remove and removeAt all funnel through insertAt and
 * removeAt, which shift both arrays together so that keys[i] always pairs with values[i]. Capacity
 * grows by doubling in grow and can be set directly or trimmed. A capacity request of zero resets
 * to 16 slots rather than empty arrays.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 * Cloneable lets copy obtain a new instance of the runtime class via Object.clone.
 */
public class SortedIntMap implements Cloneable {
    private int[] keys;
    private Object[] values;
    /**
     * Number of live entries; slots at count and above are unused.
     */
    private int count;
    private static final int DEFAULT_CAPACITY = 16;

    public SortedIntMap() {
        keys = new int[DEFAULT_CAPACITY];
        values = new Object[DEFAULT_CAPACITY];
    }

    public SortedIntMap(int initialCapacity) {
        // Zero is accepted here and yields empty arrays; the first insert then grows them to
        // DEFAULT_CAPACITY.
        if (initialCapacity < 0) throw new ArgumentOutOfRangeException("initialCapacity");
        keys = new int[initialCapacity];
        values = new Object[initialCapacity];
    }

    public void insert(int key, Object value) {
        int index = ArrayUtils.binarySearch(keys, 0, count, key);
        // Unlike put, insert refuses to overwrite an existing key.
        if (index >= 0) throw new ArgumentException("duplicate");
        // The code reads a negative search result as the bitwise complement of the insertion
        // point, so ~index is where the key keeps the array sorted.
        insertAt(~index, key, value);
    }

    public int capacity() {
        return ArrayUtil2.wrap(keys).length();
    }

    public void setCapacity(int capacity) {
        if (capacity != ArrayUtil2.wrap(keys).length()) {
            // Shrinking below count would drop live entries, so it is rejected.
            if (capacity < count) throw new ArgumentOutOfRangeException("value");
            if (capacity > 0) {
                int[] newKeys = new int[capacity];
                Object[] newValues = new Object[capacity];
                if (count > 0) {
                    ArrayUtil2.copy(ArrayUtil2.wrap(keys), 0, ArrayUtil2.wrap(newKeys), 0, count);
                    ArrayUtil2.copy(ArrayUtil2.wrap(values), 0, ArrayUtil2.wrap(newValues), 0, count);
                }
                keys = newKeys;
                values = newValues;
            } else {
                keys = new int[DEFAULT_CAPACITY];
                values = new Object[DEFAULT_CAPACITY];
            }
        }
    }

    public int size() {
        return count;
    }

    public void clear() {
        count = 0;
        keys = new int[DEFAULT_CAPACITY];
        values = new Object[DEFAULT_CAPACITY];
    }

    // Returns an empty map with the same capacity as this one.
    public SortedIntMap copy() {
        // clone is shallow and would share keys and values with this map, so fresh arrays are
        // assigned below before the copy is returned.
        SortedIntMap copy = (SortedIntMap)cloneInstance();
        copy.count = 0;
        copy.keys = new int[ArrayUtil2.wrap(keys).length()];
        copy.values = new Object[ArrayUtil2.wrap(values).length()];
        return copy;
    }

    public boolean hasKey(int key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    private void grow(int minCapacity) {
        // Doubles the current length, or starts at 16 from a zero-length array; for example count
        // 16 at capacity 16 grows to 32 on the next insert.
        int newCapacity = ArrayUtil2.wrap(keys).length() == 0 ? 
            DEFAULT_CAPACITY : ArrayUtil2.wrap(keys).length() * 2;
        if (newCapacity < minCapacity) newCapacity = minCapacity;
        setCapacity(newCapacity);
    }

    public Object valueAt(int index) {
        if (index < 0 || index >= count) throw new ArgumentOutOfRangeException("index");
        return values[index];
    }

    public int keyAt(int index) {
        if (index < 0 || index >= count) throw new ArgumentOutOfRangeException("index");
        return keys[index];
    }

    public Object get(int key) {
        int index = indexOfKey(key);
        // A missing key and a key stored with a null value both yield null; use containsKey to
        // tell them apart.
        return index >= 0 ? values[index] : null;
    }

    public void put(int key, Object value) {
        int index = ArrayUtils.binarySearch(keys, 0, count, key);
        if (index >= 0) {
            values[index] = value;
        } else {
            insertAt(~index, key, value);
        }
    }

    public int indexOfKey(int key) {
        int index = ArrayUtils.binarySearch(keys, 0, count, key);
        return index >= 0 ? index : -1;
    }

    public int indexOfValue(Object value) {
        // The search is bounded by count so cleared slots past the end are never matched.
        return ArrayUtil2.indexOf(values, value, 0, count);
    }

    private void insertAt(int index, int key, Object value) {
        // Growth happens before the shift so index + 1 .. count stays within the array.
        if (count == ArrayUtil2.wrap(keys).length()) {
            grow(count + 1);
        }
        if (index < count) {
            // Moves the tail right by one in both arrays so the new pair lands at index without
            // breaking the sort order.
            ArrayUtil2.copy(ArrayUtil2.wrap(keys), index, ArrayUtil2.wrap(keys), index + 1, count - index);
            ArrayUtil2.copy(ArrayUtil2.wrap(values), index, ArrayUtil2.wrap(values), index + 1, count - index);
        }
        keys[index] = key;
        values[index] = value;
        count++;
    }

    public void removeAt(int index) {
        if (index < 0 || index >= count) throw new ArgumentOutOfRangeException("index");
        // count is decremented first so count - index is exactly the number of entries after the
        // removed one.
        count--;
        if (index < count) {
            ArrayUtil2.copy(ArrayUtil2.wrap(keys), index + 1, ArrayUtil2.wrap(keys), index, count - index);
            ArrayUtil2.copy(ArrayUtil2.wrap(values), index + 1, ArrayUtil2.wrap(values), index, count - index);
        }
        // Clears the vacated last slot so the array no longer holds a reference to the removed
        // value.
        keys[count] = 0;
        values[count] = null;
    }

    public void remove(int key) {
        int index = indexOfKey(key);
        if (index >= 0) removeAt(index);
    }

    public void setValueAt(int index, Object value) {
        if (index < 0 || index >= count) throw new ArgumentOutOfRangeException("index");
        // Only the value changes; the key at index and the ordering stay intact.
        values[index] = value;
    }

    public void trimToSize() {
        setCapacity(count);
    }

    protected Object cloneInstance() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            // The checked exception is wrapped so copy can call this without declaring it.
            throw new IllegalStateException(e);
        }
    }
}

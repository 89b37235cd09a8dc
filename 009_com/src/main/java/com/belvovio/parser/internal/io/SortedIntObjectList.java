package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.core.api.impl.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.api.impl.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

/**
 * Represents a collection of values sorted by keys.
 */
public class SortedIntObjectList
{
    /**
     * Only the first count slots are live. Keys there are strictly ascending with no duplicates,
     * and values[i] belongs to keys[i].
     */
    private int[] keys;
    private Object[] values;
    private int count;

    /**
     * Initializes a new instance of the {@link SortedIntObjectList} class.
     */
    public SortedIntObjectList() {
        this.keys = new int[16];
        this.values = new Object[16];
    }

    /**
     * Adds the value associated with the key to the collection.
     *
     * @param key The key.
     * @param value The value.
     */
    public void add(int key, Object value)
    {
        // A miss returns the bitwise complement of the insertion point. For example, keys {10, 30}
        // and key 20 give ~1 = -2, so ~index restores 1.
        int index = SortedIntSearch.binarySearch(this.keys, 0, this.count, key);
        if (index >= 0)
        {
            throw new ArgumentException2("duplicate");
        }

        this.insertAt(~index, key, value);
    }

    /**
     * Sets list capacity.
     * The value cannot be less than list count.
     *
     * @param value The list capacity.
     */
    public void setCapacity(int value) {
        if (value != this.keys.length) {
            // Shrinking below count would drop entries, so it is refused.
            if (value < this.count)
                throw new ArgumentOutOfRangeException2("value");

            // With value >= count, only zero with an empty list reaches the else branch. It
            // restores 16 slots instead of empty arrays, so capacity is never zero.
            if (value > 0) {
                int[] keysArray = new int[value];
                Object[] valuesArray = new Object[value];
                if (this.count > 0) {
                    System.arraycopy(this.keys, 0, keysArray, 0, this.count);
                    NetArray.copyObjectRange(this.values, 0, valuesArray, 0, this.count);
                }

                this.keys = keysArray;
                this.values = valuesArray;
            } else {
                this.keys = new int[16];
                this.values = new Object[16];
            }
        }
    }

    /**
     * Gets collection items count.
     *
     * @return Collection items count.
     */
    public int size()
    {
        return this.count;
    }

    /**
     * Grows list capacity to the value not less than {@code minSize}.
     *
     * @param minSize Minimum list size.
     */
    private void grow(int minSize)
    {
        int capacity = 0;
        // Capacity doubles, for example from 16 to 32. minSize wins only if doubling falls short.
        if (this.keys.length == 0)
        {
            capacity = 16;
        }
        else
        {
            capacity = this.keys.length * 2;
        }

        if (capacity < minSize)
        {
            capacity = minSize;
        }

        this.setCapacity(capacity);
    }

    /**
     * Gets value at the index.
     *
     * @param index Index.
     * @return Value for the index.
     */
    public Object getValueAt(int index)
    {
        if (index < 0 || index >= this.count)
        {
            throw new ArgumentOutOfRangeException2("index");
        }

        return this.values[index];
    }

    /**
     * Gets key at the index.
     *
     * @param index Index.
     * @return Key for the index.
     */
    public int getKeyAt(int index)
    {
        if (index < 0 || index >= this.count)
        {
            throw new ArgumentOutOfRangeException2("index");
        }

        return this.keys[index];
    }

    /**
     * Gets value for the specified {@code key}.
     *
     * @param key The key.
     * @return The value.
     */
    public Object get(int key)
    {
        int index = this.indexOfKey(key);
        // Null is returned both for a missing key and for a key stored with null. Use indexOfKey
        // to tell them apart.
        return index >= 0 ? this.values[index] : null;
    }

    /**
     * Sets value for the specified {@code key}.
     *
     * @param key The key.
     * @param value The value.
     */
    public void set(int key, Object value)
    {
        // Unlike add, an existing key has its value overwritten instead of throwing.
        int index = SortedIntSearch.binarySearch(this.keys, 0, this.count, key);
        if (index >= 0)
        {
            this.values[index] = value;
        }
        else
        {
            this.insertAt(~index, key, value);
        }
    }

    /**
     * Returns index for the specified {@code key}.
     *
     * @param key The key.
     * @return The index.
     */
    public int indexOfKey(int key)
    {
        int index = SortedIntSearch.binarySearch(this.keys, 0, this.count, key);
        // Every miss collapses to -1, dropping the insertion point.
        return index >= 0 ? index : -1;
    }

    /**
     * Inserts the value at the specified {@code index}.
     *
     * @param index The index.
     * @param key The key.
     * @param value The value.
     */
    private void insertAt(int index, int key, Object value)
    {
        // Grows only when full. Callers pass the insertion point from binarySearch, so index lies
        // within 0..count.
        if (this.count == this.keys.length)
        {
            this.grow(this.count + 1);
        }

        // Shifts the tail one slot right in both arrays so keys stay sorted and paired with their
        // values. Appending at the end needs no shift.
        if (index < this.count)
        {
            System.arraycopy(this.keys, index, this.keys, index + 1, this.count - index);
            System.arraycopy(this.values, index, this.values, index + 1, this.count - index);
        }

        this.keys[index] = key;
        this.values[index] = value;
        this.count++;
    }
}

/*
 * Walks the slots of a Hashtable's backing array from the last index down to zero, giving keys,
 * values or key/value entries according to the mode. hasNext does the stepping and stores the key
 * and value it finds. next, getKey, getValue and getEntry only read those stored fields, and they
 * throw until hasNext has returned true. The enumerator records the table's modification count
 * when it is built, and hasNext or reset throw once the table has changed.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/// <summary>
/// Enumerates the keys, values or entries of a hashtable.
/// </summary>
class HashtableEnumerator implements IDictionaryEnumerator, IEnumerator {
    private Hashtable table;
    private int index;
    private Object currentKey;
    private Object currentValue;
    /**
     * Snapshot of the table's modCount that is never refreshed, so after any change to the table
     * both hasNext and reset throw.
     */
    private int modCount;
    private boolean valid;
    private int mode;

    HashtableEnumerator(Hashtable hashtable, int mode) {
        this.table = hashtable;
        // Starting one past the last slot lets the first hasNext decrement onto the last slot.
        index = hashtable.table.length;
        modCount = hashtable.modCount;
        valid = false;
        this.mode = mode;
    }

    @Override
    public boolean hasNext() {
        if (modCount != table.modCount) {
            throw new InvalidOperationException(
                    IEnumerable$IHashCodeProvider.decode(""));
        }

        while (index > 0) {
            // Each call resumes from the stored index, so a second hasNext without next moves past
            // the current entry. Example: with four slots and keys in slots 3 and 1, calls stop at
            // 3, then 1, then reach 0 and return false. Later calls return false at once.
            index--;

            // the table array itself marks a removed slot
            Object key = table.table[index].key;
            if (key != null && key != table.table) {
                currentKey = key;
                currentValue = table.table[index].value;
                valid = true;
                return true;
            }
        }

        // No more entries
        valid = false;
        return false;
    }

    @Override
    public void reset() {
        if (modCount != table.modCount) {
            throw new InvalidOperationException(
                    Hashtable$IDictionaryEnumerator.decode(""));
        }

        valid = false;
        index = table.table.length;
        currentKey = null;
        currentValue = null;
    }

    @Override
    public Object next() {
        if (!valid) {
            throw new InvalidOperationException(
                    Hashtable$IDictionaryEnumerator.decode(""));
        }

        // mode 1 yields keys, mode 2 values, any other mode whole entries
        if (mode == 1) {
            return currentKey;
        } else if (mode == 2) {
            return currentValue;
        }

        return new DictionaryEntry(currentKey, currentValue);
    }

    @Override
    public DictionaryEntry getEntry() {
        if (!valid) {
            throw new InvalidOperationException(
                    SortedList$ArrayList$Decoder.decode(""));
        }
        return new DictionaryEntry(currentKey, currentValue);
    }

    @Override
    public Object getKey() {
        if (!valid) {
            throw new InvalidOperationException(
                    IEnumerable$IHashCodeProvider.decode(""));
        }
        return currentKey;
    }

    @Override
    public Object getValue() {
        if (!valid) {
            throw new InvalidOperationException(
                    IEnumerable$IHashCodeProvider.decode(""));
        }
        return currentValue;
    }

    @Override
    public void remove() {
        throw new NotSupportedException();
    }
}

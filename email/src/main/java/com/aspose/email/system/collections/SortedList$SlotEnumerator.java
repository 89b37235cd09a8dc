/*
 * Walks a SortedList's slots in index order and hands out keys, values or DictionaryEntry objects,
 * depending on mode. The constructor records the list's version and count. Each hasNext call
 * throws if the version has changed, then advances and caches a copy of the slot's key and value.
 * next, getKey, getValue and getEntry only read that cache, so hasNext has to run before each of
 * them.
 */
package com.aspose.email.system.collections;

import com.aspose.email.internal.convert.DeepCloneable;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

final class SortedList$SlotEnumerator implements DeepCloneable, IDictionaryEnumerator {
    public SortedList$SlotEnumerator(SortedList sl, int mode) {
        // setting mode
        list = sl;
        // count is fixed at this point; if the list changes, the version check in hasNext throws
        // before the stale count is used.
        version = sl.version;
        count = sl.size();
        this.mode = mode;
        reset();
    }

    public void reset() {
        if ((list.version != version) || disposed) {
            throw new IllegalStateException(errorMessage);
        }

        index = -1;
        currentKey = null;
        currentValue = null;
    }

    /**
     *
     * @return boolean
     */
    public boolean hasNext() {
        if ((list.version != this.version) || disposed) {
            throw new InvalidOperationException(errorMessage);
        }

        SortedList$Slot[] sl = list.slots;
        // hasNext itself moves to the next slot; once it returns false, index is at or past count
        // and the getters throw.
        if ((++index) < count) {
            // must use the clone
            SortedList$Slot slot = sl[index].Clone();
            currentKey = slot.key;
            currentValue = slot.value;
            return true;
        }

        currentKey = null;
        currentValue = null;
        return false;
    }

    public DictionaryEntry getEntry() {
        // Valid only after a hasNext call that returned true; index -1 means hasNext has not run
        // since construction or reset.
        if (disposed || (index >= count) || (index == -1)) {
            throw new IllegalStateException(errorMessage);
        }

        return new DictionaryEntry(currentKey, currentValue);
    }

    public Object getKey() {
        if (disposed || (index >= count) || (index == -1)) {
            throw new IllegalStateException(errorMessage);
        }

        return currentKey;
    }

    public Object getValue() {
        if (disposed || (index >= count) || (index == -1)) {
            throw new IllegalStateException(errorMessage);
        }

        return currentValue;
    }

    public Object next() {
        if (disposed || (index >= count) || (index == -1)) {
            throw new IllegalStateException(errorMessage);
        }

        // 0 = keys, 1 = values, 2 = entries
        switch (mode) {
        case SortedList$EnumeratorMode.Keys:
            return currentKey;

        case SortedList$EnumeratorMode.Values:
            return currentValue;

        case SortedList$EnumeratorMode.Entries:
            return getEntry();
        }

        throw new NotSupportedException(StringUtil.concatAll(new String[]{
                com.aspose.email.system.Enum.getName(SortedList$EnumeratorMode.class, mode),
                IEnumerable$IHashCodeProvider.decode("")}));
    }

    public Object deepClone() {
        // The new enumerator passes the version check in its constructor and then takes over this
        // one's version, position and cached pair, so it fails in the same cases as the original.
        SortedList$SlotEnumerator sle = new SortedList$SlotEnumerator(list, mode);
        sle.version = version;
        sle.index = index;
        sle.count = count;
        sle.currentKey = currentKey;
        sle.currentValue = currentValue;
        sle.disposed = disposed;
        return sle;
    }

    public void remove() {
        throw new NotSupportedException();
    }

    private SortedList list;
    private Object currentKey;
    private Object currentValue;
    private int version;
    private int index;
    private int count;
    private int mode;
    private boolean disposed = false;
    private static String errorMessage = SortedList$ArrayList$AesStringKeyDecoder.decode("");
}

/*
 * Read-only IList view over a SortedList's keys in sorted order. Reads go straight to the list, so
 * the view follows later changes, and every mutating method throws NotSupportedException.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

class SortedList$KeyListView implements IList {
    /**
     * A null list is rejected here, so later calls need no null check.
     */
    public SortedList$KeyListView(SortedList sl) {
        if (sl == null) {
            throw new ArgumentNullException();
        }

        list = sl;
    }

    public int size() {
        return list.size();
    }

    public boolean isSynchronized() {
        return list.isSynchronized();
    }

    public Object getSyncRoot() {
        return list.getSyncRoot();
    }

    public void copyTo(Array array, int index) {
        // mode 0 copies the keys
        list.copyToArray(array, index, SortedList$EnumeratorMode.Keys);
    }

    public boolean isFixedSize() {
        return true;
    }

    public boolean isReadOnly() {
        return true;
    }

    /**
     * getKey throws ArgumentOutOfRangeException outside 0..size()-1.
     */
    public Object get_Item(int index) {
        return list.getKey(index);
    }

    public void set_Item(int index, Object item) {
        throw new NotSupportedException(Hashtable$IDictionaryEnumerator.decode(""));
    }

    public int addItem(Object item) {
        throw new NotSupportedException(SortedList$ArrayList$AesStringKeyDecoder.decode(""));
    }

    public void clear() {
        throw new NotSupportedException(Hashtable$IDictionaryEnumerator.decode(""));
    }

    public boolean contains(Object item) {
        // Binary search over the keys with the list's comparer; a null item throws
        // ArgumentNullException.
        return list.contains(item);
    }

    public int indexOf(Object item) {
        // indexOfKey maps any miss to -1 through i | (i >> 31): a key that would go in at 2 gives
        // ~2 = -3, and -3 | -1 = -1.
        return list.indexOfKey(item);
    }

    public void insertItem(int index, Object item) {
        throw new NotSupportedException(SortedList$ArrayList$AesStringDecoder.decode(""));
    }

    public void removeItem(Object item) {
        throw new NotSupportedException(Hashtable$IDictionaryEnumerator.decode(""));
    }

    public void removeAt(int index) {
        throw new NotSupportedException(Hashtable$IDictionaryEnumerator.decode(""));
    }

    public IEnumerator iterator() {
        // The enumerator throws once the list's version changes.
        return new SortedList$SlotEnumerator(list, SortedList$EnumeratorMode.Keys);
    }

    private SortedList list;
}

/*
 * Read-only IList view over a SortedList's values, ordered by their keys. Reads go to the list, so
 * the view follows later changes, and every mutating method throws NotSupportedException.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

class SortedList$ValueListView implements IList {
    /**
     * A null list is rejected at construction.
     */
    public SortedList$ValueListView(SortedList sl) {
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
        // mode 1 copies the values
        list.copyToArray(array, index, SortedList$EnumeratorMode.Values);
    }

    public boolean isFixedSize() {
        return true;
    }

    public boolean isReadOnly() {
        return true;
    }

    public Object get_Item(int index) {
        // getByIndex throws ArgumentOutOfRangeException outside 0..size()-1.
        return list.getByIndex(index);
    }

    public void set_Item(int index, Object item) {
        throw new NotSupportedException(SortedList$ArrayList$AesStringKeyDecoder.decode(""));
    }

    public int addItem(Object item) {
        throw new NotSupportedException(SortedList$ArrayList$AesStringKeyDecoder.decode(""));
    }

    public void clear() {
        throw new NotSupportedException(SortedList$ArrayList$AesStringKeyDecoder.decode(""));
    }

    public boolean contains(Object item) {
        // Values are not sorted, so containsValue scans them in order using ObjectEquality.
        return list.containsValue(item);
    }

    public int indexOf(Object item) {
        // Returns the index of the first matching value, or -1 if none matches; later duplicates
        // are never reported.
        return list.indexOfValue(item);
    }

    public void insertItem(int index, Object item) {
        throw new NotSupportedException(SortedList$ArrayList$AesStringKeyDecoder.decode(""));
    }

    public void removeItem(Object item) {
        throw new NotSupportedException(SortedList$ArrayList$AesStringKeyDecoder.decode(""));
    }

    public void removeAt(int index) {
        throw new NotSupportedException(SortedList$ArrayList$AesStringDecoder.decode(""));
    }

    public IEnumerator iterator() {
        // Yields values in key order and throws once the list's version changes.
        return new SortedList$SlotEnumerator(list, SortedList$EnumeratorMode.Values);
    }

    private SortedList list;
}

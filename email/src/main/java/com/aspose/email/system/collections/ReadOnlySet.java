/*
 * Wraps an Array as a java.util.Set. Queries and iteration read the array, and the two toArray
 * forms copy its elements out. Every mutating method throws NotSupportedException.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

@SuppressWarnings("unchecked")
class ReadOnlySet implements Set {

    private Array array;
    final Hashtable owner;

    ReadOnlySet(Hashtable hashtable, Array array) {
        owner = hashtable;
        this.array = array;
    }

    @Override
    public int size() {
        return array.size();
    }

    @Override
    public boolean isEmpty() {
        return (array.size() == 0);
    }

    @Override
    public boolean contains(Object o) {
        return array.contains(o);
    }

    @Override
    public Iterator iterator() {
        return array.iterator();
    }

    @Override
    public Object[] toArray() {
        // Copies into a new Object array sized to size(), passing it through Array.boxing because
        // copyTo takes an Array.
        Object[] ret = new Object[size()];
        Array b = Array.boxing(ret);
        array.copyTo(b, 0);
        return ret;
    }

    @Override
    public boolean add(Object e) {
        // Add, remove, addAll, retainAll, removeAll and clear all throw, so the set cannot be
        // changed through this class.
        throw new NotSupportedException(
                IEnumerable$IHashCodeProvider.decode(""));
    }

    @Override
    public boolean remove(Object o) {
        throw new NotSupportedException(
                Hashtable$IDictionaryEnumerator.decode(""));
    }

    @Override
    public boolean containsAll(Collection c) {
        // An empty collection c gives true. The first element that is not found ends the loop with
        // false.
        for (Object o : c) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection c) {
        throw new NotSupportedException(
                SortedList$ArrayList$TextDecoder.decode(""));
    }

    @Override
    public boolean retainAll(Collection c) {
        throw new NotSupportedException(
                SortedList$ArrayList$Decoder.decode(""));
    }

    @Override
    public boolean removeAll(Collection c) {
        throw new NotSupportedException(
                IEnumerable$IHashCodeProvider.decode(""));
    }

    @Override
    public void clear() {
        throw new NotSupportedException(
                Hashtable$IDictionaryEnumerator.decode(""));
    }

    @Override
    public Object[] toArray(Object[] a) {
        // A too-short array is replaced by a new one of the same component type and exact size.
        // For example, a length of 2 with size 5 gives a new array of 5. A long enough array is
        // filled from index 0 and returned.
        if (a.length < size()) {
            a = (Object[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), size());
        }

        array.copyTo(Array.boxing(a), 0);
        return a;
    }

}

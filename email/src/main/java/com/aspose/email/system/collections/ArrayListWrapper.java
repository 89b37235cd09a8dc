/*
 * Serves as a base for list views that hand their work to another ArrayList. Each method calls the
 * same method on wrapped and returns its result unchanged, so the wrapper holds no elements or
 * state of its own besides that reference. Subclasses in this package override chosen members,
 * either to shift indices for a window or to throw on operations they refuse, and they inherit
 * plain delegation for everything else. Changes made through the wrapper land in the wrapped list,
 * and changes made to the wrapped list show through the wrapper.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;

import java.util.Comparator;

// Forwards every operation to the wrapped list.
class ArrayListWrapper extends ArrayList {
    /**
     * The list that every call goes to; subclasses read it directly, as the range view does when
     * it offsets indices.
     */
    protected ArrayList wrapped;

    /**
     * Keeps the reference it is given, so the caller and the wrapper share one list.
     */
    public ArrayListWrapper(ArrayList arrayList) {
        this.wrapped = arrayList;
    }

    public Object get_Item(int index) {
        return wrapped.get_Item(index);
    }

    public void set_Item(int index, Object value) {
        wrapped.set_Item(index, value);
    }

    public int size() {
        return wrapped.size();
    }

    public int getCapacity() {
        return wrapped.getCapacity();
    }

    public void setCapacity(int value) {
        wrapped.setCapacity(value);
    }

    public boolean isFixedSize() {
        return wrapped.isFixedSize();
    }

    public boolean isReadOnly() {
        return wrapped.isReadOnly();
    }

    public boolean isSynchronized() {
        return wrapped.isSynchronized();
    }

    public Object getSyncRoot() {
        return wrapped.getSyncRoot();
    }

    public int addItem(Object value) {
        return wrapped.addItem(value);
    }

    public void clear() {
        wrapped.clear();
    }

    public boolean contains(Object value) {
        return wrapped.contains(value);
    }

    public int indexOf(Object value) {
        return wrapped.indexOf(value);
    }

    public int indexOf(Object value, int startIndex) {
        return wrapped.indexOf(value, startIndex);
    }

    public int indexOf(Object value, int startIndex, int count) {
        return wrapped.indexOf(value, startIndex, count);
    }

    public int lastIndexOf(Object value) {
        return wrapped.lastIndexOf(value);
    }

    public int lastIndexOf(Object value, int startIndex) {
        return wrapped.lastIndexOf(value, startIndex);
    }

    public int lastIndexOf(Object value, int startIndex, int count) {
        return wrapped.lastIndexOf(value, startIndex, count);
    }

    public void insertItem(int index, Object value) {
        wrapped.insertItem(index, value);
    }

    public void insertRange(int index, ICollection c) {
        wrapped.insertRange(index, c);
    }

    public void removeItem(Object value) {
        wrapped.removeItem(value);
    }

    public void removeAt(int index) {
        wrapped.removeAt(index);
    }

    public void removeRange(int index, int count) {
        wrapped.removeRange(index, count);
    }

    public void reverse() {
        wrapped.reverse();
    }

    public void reverse(int index, int count) {
        wrapped.reverse(index, count);
    }

    public void setRange(int index, ICollection c) {
        wrapped.setRange(index, c);
    }

    public void copyTo(Array array) {
        wrapped.copyTo(array);
    }

    public void copyTo(Array array, int arrayIndex) {
        wrapped.copyTo(array, arrayIndex);
    }

    public void copyTo(int index, Array array, int arrayIndex, int count) {
        wrapped.copyTo(index, array, arrayIndex, count);
    }

    /**
     * The enumerator comes from the wrapped list, so reading through it skips any get_Item
     * override in a subclass.
     */
    public IEnumerator iterator() {
        return wrapped.iterator();
    }

    public IEnumerator iterator(int index, int count) {
        return wrapped.iterator(index, count);
    }

    public void addRange(ICollection c) {
        wrapped.addRange(c);
    }

    public int binarySearch(Object value) {
        return wrapped.binarySearch(value);
    }

    public int binarySearch(Object value, Comparator comparator) {
        return wrapped.binarySearch(value, comparator);
    }

    public int binarySearch(int index, int count, Object value, Comparator comparator) {
        return wrapped.binarySearch(index, count, value, comparator);
    }

    /**
     * Returns the wrapped list's clone without wrapping it again; FixedSizeArrayList and
     * ReadOnlyArrayList inherit this.
     */
    public Object deepClone() {
        return wrapped.deepClone();
    }

    /**
     * The range also comes straight from the wrapped list and is not wrapped by this class.
     */
    public ArrayList getRange(int index, int count) {
        return wrapped.getRange(index, count);
    }

    public void trimToSize() {
        wrapped.trimToSize();
    }

    public void sort() {
        wrapped.sort();
    }

    public void sort(Comparator comparator) {
        wrapped.sort(comparator);
    }

    public void sort(int index, int count, Comparator comparator) {
        wrapped.sort(index, count, comparator);
    }

    public Object[] toArray() {
        return wrapped.toArray();
    }

    public Array toArray(Class<?> type) {
        return wrapped.toArray(type);
    }
}

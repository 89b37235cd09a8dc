/*
 * Keeps items in one private ArrayList and forwards reads, counts and copies to it unchanged. Each
 * mutator calls its hook before touching the list, so a subclass hook that throws stops the change
 * and leaves the list as it was. The hooks do nothing here.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Base of the strongly typed collections. Changes made through the collection itself (or {@link #getList()}) call
 * the onInsert/onSet/onRemove/onClear hooks before the change; changes made through {@link #getInnerList()} do not.
 */
public abstract class CollectionBase implements IList {
    private final ArrayList list = new ArrayList();

    protected CollectionBase() {
    }

    protected ArrayList getInnerList() {
        return list;
    }

    /**
     * Returns this object, not the inner list, so writes made through it still pass the hooks.
     */
    protected IList getList() {
        return this;
    }

    public int size() {
        return list.size();
    }

    public IEnumerator iterator() {
        return list.iterator();
    }

    public Object get_Item(int index) {
        return list.get_Item(index);
    }

    public void set_Item(int index, Object value) {
        // The old value is read first, so the hook sees both values for the same index.
        onSet(index, list.get_Item(index), value);
        list.set_Item(index, value);
    }

    public int addItem(Object value) {
        // The hook is given the index the item will get: with three items, it sees 3, and 3 is
        // returned.
        int index = list.size();
        onInsert(index, value);
        list.addItem(value);
        return index;
    }

    public void insertItem(int index, Object value) {
        onInsert(index, value);
        list.insertItem(index, value);
    }

    public void removeItem(Object value) {
        // Only the first match is removed; an absent value throws ArgumentException before any
        // hook runs.
        int index = list.indexOf(value);
        if (index < 0)
            throw new ArgumentException();
        removeAt(index);
    }

    public void removeAt(int index) {
        onRemove(index, list.get_Item(index));
        list.removeAt(index);
    }

    public void clear() {
        // The hook is called once for the whole clear, not once per item.
        onClear();
        list.clear();
    }

    public boolean contains(Object value) {
        return list.contains(value);
    }

    public int indexOf(Object value) {
        return list.indexOf(value);
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isFixedSize() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    public Object getSyncRoot() {
        return list.getSyncRoot();
    }

    public void copyTo(Array array, int index) {
        list.copyTo(array, index);
    }

    protected void onInsert(int index, Object value) {
    }

    protected void onSet(int index, Object oldValue, Object newValue) {
    }

    protected void onRemove(int index, Object value) {
    }

    protected void onClear() {
    }
}

package com.belvovio.parser.internal.imaging.engine.core.system.collections.Generic;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A growable list in the manner of the original (.NET) List: the java.util list with the members
 * under the names its callers use.
 */
public class ItemList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    public ItemList() {
    }

    public void addItem(T item) {
        add(item);
    }

    public T get_Item(int index) {
        return get(index);
    }

    public Iterator<T> getEnumerator() {
        return iterator();
    }

    public Iterator<T> itemIterator() {
        return iterator();
    }
}

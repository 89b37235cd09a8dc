/*
 * Adapts a GenericList of ListItem to the IndexedList interface. Typed methods such as append,
 * itemAt and insertAt forward straight to the inner list. Each Object-typed interface method casts
 * its argument to ListItem and calls its typed twin, so any other type throws ClassCastException.
 * createEnumerator, createCollection and iterator all return the inner list's enumerator.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.ObjectEnumerable;

import java.util.Iterator;

class ItemList2 implements IndexedList {
    /**
     * This list is the only state. It is created in the constructor and never replaced, so every
     * view of this object sees the same items.
     */
    private final GenericList<ListItem> items;

    public ItemList2() {
        this.items = new GenericList<ListItem>();
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    public final void append(final ListItem item) {
        this.items.addItem(item);
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    public final boolean contains(final ListItem item) {
        return this.items.containsItem(item);
    }

    /**
     * Copies the items into list starting at listIndex. Any range checking is done by the inner
     * GenericList, not here.
     */
    public final void copyTo(final ListItem[] list, final int listIndex) {
        this.items.copyToTArray(list, listIndex);
    }

    public final boolean remove(final ListItem listItem) {
        return this.items.removeItem(listItem);
    }

    @Override
    public final GenericEnumerator<ListItem> createEnumerator() {
        return this.items.createEnumerator();
    }

    public final ListItem itemAt(final int index) {
        return this.items.get_Item(index);
    }

    public final void setItemAt(final int index, final ListItem value) {
        this.items.set_Item(index, value);
    }

    public final int indexOfMember(final ListItem item) {
        return this.items.indexOf(item);
    }

    public final void insertAt(final int index, final ListItem listItem) {
        this.items.insertItem(index, listItem);
    }

    @Override
    public final void removeAt(final int index) {
        this.items.removeAt(index);
    }

    @Override
    public void set_Item(final int index, final Object listItem) {
        this.setItemAt(index, (ListItem) listItem);
    }

    @Override
    public Object get_Item(final int index) {
        // Returns the item as Object, so no cast is needed in this direction.
        return this.itemAt(index);
    }

    @Override
    public void insertItem(final int index, final Object listItem) {
        this.insertAt(index, (ListItem) listItem);
    }

    @Override
    public int indexOfItem(final Object listItem) {
        return this.indexOfMember((ListItem) listItem);
    }

    @Override
    public boolean removeItem(final Object listItem) {
        return this.remove((ListItem) listItem);
    }

    @Override
    public void copyToTArray(final Object[] list, final int listIndex) {
        // The array's runtime type must be ListItem[] or a subtype. An array created as Object[]
        // throws ClassCastException even when every slot holds a ListItem.
        this.copyTo((ListItem[]) list, listIndex);
    }

    @Override
    public boolean containsItem(final Object listItem) {
        return this.contains((ListItem) listItem);
    }

    @Override
    public void addItem(final Object listItem) {
        this.append((ListItem) listItem);
    }

    @Override
    public ObjectEnumerable createCollection() {
        return this.createEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.createEnumerator();
    }
}

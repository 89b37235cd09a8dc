/*
 * Holds an ordered list of ItemEntry objects, filled only with PointEntry instances through
 * addItem and addCopy, and exposes it by index, by enumerator and by array copy. addCopy adds a
 * new entry built by the PointEntry copy constructor, never the source object itself, and clear
 * empties the list.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.NonGenericEnumerator;
import com.belvovio.parser.internal.chart.render.core.ms.System.ArrayWrapper;

import java.util.Iterator;

public class ItemCollection implements ItemContainer, ChartListener {
    private GenericList<ItemEntry> items;

    ItemCollection() {
        this.items = new GenericList<ItemEntry>();
    }

    //region ItemContainer
    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final ItemEntry getItem(int index) {
        // Indexing is delegated to the list, which handles any index outside 0 to size - 1.
        return items.get_Item(index);
    }
    //endregion

    final void addItem(float position, Color2 format) {
        PointEntry entry = new PointEntry(position, format);
        items.addItem(entry);
    }

    final void addCopy(PointEntry source) {
        PointEntry entry = new PointEntry(source);
        items.addItem(entry);
    }

    final void clear() {
        items.clear();
    }

    //region GenericEnumerable implementation
    @Override
    public final GenericEnumerator<ItemEntry> getEnumerator() {
        return items.createEnumerator();
    }

    @Override
    public final void copyTo(ArrayWrapper toArray, int index) {
        items.copyToArray(toArray, index);
    }

    @Override
    public final Object getSyncRoot() {
        // The collection itself serves as the sync root.
        return this;
    }
    //endregion

    //region NonGenericEnumerable implementation
    @Override
    public NonGenericEnumerator getEnumeratorNonGeneric() {
        // Both non-generic enumeration and the Java iterator return a new generic enumerator over
        // the same list.
        return getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
    //endregion
}

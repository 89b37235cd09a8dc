/*
 * Keeps ExtractOptions items in an internal GenericList, refuses null on add, and exposes the
 * items by index and through one shared iterator source.
 */
package com.belvovio.parser.internal.wordart.shapes;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericIterator;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.ObjectList;

import java.util.Iterator;

public class ShapeList implements
        CacheCollection<ExtractOptions> {
    private final GenericList<ExtractOptions> items = new GenericList<ExtractOptions>();

    public int getCount() {
        return this.items.size();
    }

    /**
     * A null value throws ArgumentNullException2 naming the parameter, so every stored item is
     * non-null.
     */
    public void add(ExtractOptions value) {
        if (null == value) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2(
                    "value");
        }
        this.items.addItem(value);
    }

    public void clear() {
        this.items.clear();
    }

    /**
     * Range checking of the index is left to the underlying list's get_Item.
     */
    public ExtractOptions getItem(int index) {
        return this.items.get_Item(index);
    }

    @Override
    public GenericIterator<ExtractOptions> getGenericIterator() {
        return this.items.getItemIterator();
    }

    @Override
    public ObjectList getObjectIterator() {
        // The object view and the plain Iterator view both return the same generic iterator, so
        // all three views walk the list the same way.
        return getGenericIterator();
    }

    @Override
    public Iterator iterator() {
        return getGenericIterator();
    }
}

/*
 * Wraps a GenericList of Element2 and forwards each collection operation to it. The list is
 * created in the constructor and never replaced, and all three enumeration entry points return the
 * list's own enumerator.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.NonGenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

class ObjectCollection implements ElementCollection2
{
    /**
     * Backing store for every operation; final, so each instance keeps one list for its whole
     * life.
     */
    private final GenericList<Element2> items;

    public ObjectCollection()
    {
        items = new GenericList<Element2>();
    }

    public ObjectCollection(int initialCapacity)
    {
        items = new GenericList<Element2>(initialCapacity);
    }

    /**
     * Builds the backing list from the given source through GenericList's own constructor.
     */
    public ObjectCollection(CacheCollection<Element2> source)
    {
        items = new GenericList<Element2>(source);
    }

    public final Element2 getItem(int index)
    {
        return items.get_Item(index);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final void addElement(Element2 element)
    {
        items.addItem(element);
    }

    @Override
    public final void clear()
    {
        items.clear();
    }

    @Override
    public final void copyTo(Element2[] array, int index)
    {
        items.copyToTArray(array, index);
    }

    @Override
    public final GenericEnumerator<Element2> getEnumerator()
    {
        return items.getListEnumerator();
    }

    // NonGenericEnumerator
    @Override
    public NonGenericEnumerator getNonGenericEnumerator()
    {
        // Returns the generic enumerator unchanged, which compiles only because GenericEnumerator
        // is also a NonGenericEnumerator and an Iterator, so one enumerator type serves all three
        // access styles.
        return getEnumerator();
    }

    // Java Iterator support
    @Override
    public Iterator iterator()
    {
        return getEnumerator();
    }
}

/*
 * Keeps an ordered list of elements for one SlideShapeGroup. Read access by index, size, array
 * copying and enumeration is public, while adding and membership tests stay package-private.
 * getEnumerator hands out the list's own enumerator, and getEnumeratorBase and iterator both
 * delegate to it, so all three walk the same live list.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.Collections.EnumeratorBase;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

import java.util.Iterator;

public final class ElementCollection3 extends ChartChildElement<SlideShapeGroup> implements IElementCollection
{
    private final GenericList<IElement> elements;

    ElementCollection3(final SlideShapeGroup _SlideShapeGroup)
    {
        super(_SlideShapeGroup);
        this.elements = new GenericList<IElement>();
    }

    @Override
    public final IElement getElement(final int index)
    {
        return (IElement)this.elements.get_Item(index);
    }

    @Override
    public final int size()
    {
        return this.elements.size();
    }

    /**
     * SegmentCollection.findSegment casts a segment's element collection to this class in order to
     * call this membership check.
     */
    final boolean containsElement(final IElement element)
    {
        return this.elements.containsItem(element);
    }

    final void addElement(final IElement element)
    {
        this.elements.addItem(element);
    }

    @Override
    public final void copyTo(final ArrayWrapper array, final int index)
    {
        this.elements.copyTo(array, index);
    }

    @Override
    public final Object getSyncRoot()
    {
        // The collection itself serves as the lock object, so callers synchronizing on it share
        // one monitor.
        return this;
    }

    @Override
    public GenericEnumerator<IElement> getEnumerator()
    {
        return elements.getEnumerator();
    }

    @Override
    public EnumeratorBase getEnumeratorBase()
    {
        return getEnumerator();
    }

    @Override
    public Iterator iterator()
    {
        return getEnumerator();
    }
}

/*
 * Holds the segments of a presentation in insertion order, each created as a SlideShapeGroup that
 * owns an element collection. Lookups by element scan the segments linearly. findSegment and
 * resetSegment dispose their iterator in a finally block when it is Disposable. resetSegment
 * replaces a segment's group when the element serving as that group is dropped, choosing the
 * segment's element at index 1 instead.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.Transform;
import com.belvovio.parser.internal.chart.render.Collections.EnumeratorBase;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;

import java.util.Iterator;

public final class SegmentCollection extends ChartChildElement<Presentation> implements ISegmentCollection
{
    final GenericList<ISegment> segments;

    SegmentCollection(final Presentation presentation)
    {
        super(presentation);
        segments = new GenericList<ISegment>();
    }

    public final ISegment getSegment(final int index)
    {
        return (ISegment)segments.get_Item(index);
    }

    /**
     * The transform is copied so the caller's later changes to nodes do not reach the stored
     * segment. The new segment is appended, so its index equals the previous size.
     */
    final ISegment addSegment(final String partName, final IElement element, final Transform nodes)
    {
        final SlideShapeGroup _segment = new SlideShapeGroup(partName, this, element);
        _segment.setTransform(nodes.copy());
        segments.addItem(_segment);
        return _segment;
    }

    /**
     * Returns the first segment in insertion order whose element collection contains the element,
     * or null if none does. The cast requires each segment's collection to be an
     * ElementCollection3.
     */
    final ISegment findSegment(final IElement element)
    {
        Iterator<ISegment> iterator = segments.getEnumerator();
        try
        {
            while(iterator.hasNext())
            {
                final ISegment _segment = iterator.next();
                if (((ElementCollection3)_segment.getElementCollection()).containsElement(element))
                {
                    return _segment;
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) 
            {
                ((Disposable)iterator).dispose();
            }
        }
        return null;
    }

    @Override
    public final int size()
    {
        return this.segments.size();
    }

    public final int indexOf(final ISegment segment)
    {
        return segments.indexOf(segment);
    }

    /**
     * Only the first segment whose group is the given element, compared by reference, is changed.
     * With one element the group becomes null; otherwise the element at index 1 becomes the group,
     * so elements [A, B, C] give group B.
     */
    final void resetSegment(final IElement element)
    {
        if (segments.size() != 0)
        {
            Iterator<ISegment> iterator = segments.getEnumerator();
            try
            {
                while(iterator.hasNext())
                {
                    final SlideShapeGroup segment;
                    if ((segment = (SlideShapeGroup)iterator.next()).getGroup() == element)
                    {
                        final IElementCollection elements = segment.getElementCollection();
                        segment.setGroup((elements.size() == 1) ? ((IElement)null) : elements.getElement(1));
                        break;
                    }
                }
            }
            finally
            {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) 
                {
                    ((Disposable)iterator).dispose();
                }
            }
        }
    }

    public final void clear()
    {
        segments.clear();
    }

    @Override
    public final void copyTo(final ArrayWrapper array, final int index)
    {
        segments.copyTo(array, index);
    }

    @Override
    public final Object getSyncRoot()
    {
        // Returns the collection itself as the lock object.
        return this;
    }

    @Override
    public GenericEnumerator<ISegment> getEnumerator()
    {
        return segments.getEnumerator();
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

/*
 * Owns one memory stream per id in a half-open index range, plus a list of stream items and a
 * surface, and disposes all of them together.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.rendering.Surface;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentException;
import com.belvovio.parser.internal.chart.render.internal.streams.StreamItem;
import com.belvovio.parser.internal.io.streams.MemoryStream;

import java.util.Iterator;

class ShapeSet implements Disposable
{
    private final GenericList<StreamItem> cells;
    private final MemoryStream[] strokes;
    private final Surface surface;
    private final int firstIndex;
    private final int lastIndex;

    public ShapeSet(Surface surface, int firstIndex, int lastIndex)
    {
        // The range must hold at least one id, and lastIndex is exclusive; equal or reversed
        // bounds throw ArgumentException.
        if (lastIndex <= firstIndex)
        {
            throw new ArgumentException();
        }

        this.surface = surface;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;

        // For example, firstIndex 10 and lastIndex 13 give 3 slots, for ids 10, 11 and 12.
        int capacity = lastIndex - firstIndex;

        strokes = new MemoryStream[capacity];
        cells = new GenericList<StreamItem>(capacity);

        // Every slot is filled at construction, so getSlot never returns a slot that was not
        // created.
        createSlots();
    }

    private void createSlots()
    {
        for (int i = 0; i < strokes.length; i++)
        {
            strokes[i] = new MemoryStream();
        }
    }

    public final Surface getSurface()
    {
        return surface;
    }

    public final MemoryStream getSlot(int id)
    {
        // Ids are mapped by subtracting firstIndex, so with the bounds above getSlot(12) returns
        // strokes[2]; an id outside the range throws ArrayIndexOutOfBoundsException.
        int slotId = id - firstIndex;
        return strokes[slotId];
    }

    public final GenericList<StreamItem> getCells()
    {
        return cells;
    }

    @Override
    public final void dispose()
    {
        // The streams, then every cell, then the surface are disposed, so none of them should be
        // used after this call.
        for (MemoryStream slot : strokes)
        {
            slot.dispose();
        }

        Iterator iterator = cells.getIterator();
        try
        {
            while (iterator.hasNext())
            {
                ((StreamItem) iterator.next()).dispose();
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class))
            {
                ((Disposable) iterator).dispose();
            }
        }

        surface.dispose();
    }
}

/*
 * Node carrying its owned point plus an optional array of points and a stored count. apply
 * transforms the owned point and every array item in place. copy builds a new node with the count
 * and a per-item copy of the array.
 */
package com.belvovio.parser.internal.c.a.i.t.nodes;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.core.shared.imaging.render.paint.Matrix;

public class ArrayNode extends Node2
{
    private DoublePoint[] items;
    /**
     * Stored and copied as is. It is never checked against the array length, and neither loop here
     * reads it.
     */
    private int count;

    public final DoublePoint[] getItems()
    {
        return this.items;
    }

    public final void setItems(DoublePoint[] value)
    {
        this.items = value;
    }

    public final int getCount()
    {
        return this.count;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

    @Override
    public void apply(Matrix matrix)
    {
        this.owned.transform(matrix);
        DoublePoint[] points = this.getItems();
        // With no items, only the owned point is transformed.
        if (points == null)
            return;
        // Apply to points
        for (int i = 0; i < points.length; i++)
        {
            points[i].transform(matrix);
        }
    }

    @Override
    public Node2 copy()
    {
        ArrayNode result = new ArrayNode();
        result.copyOwnedTo(this.getOwned());
        result.count = this.count;
        // Copy items
        {
            DoublePoint[] points = this.getItems();
            if (points != null)
            {
                // Each slot gets its own copy() of the source point rather than sharing the
                // source's objects.
                result.items = new DoublePoint[points.length];
                DoublePoint[] copy = result.getItems();
                for (int i = 0; i < copy.length; i++)
                    copy[i] = points[i].copy();
            }
        }
        return result;
    }
}

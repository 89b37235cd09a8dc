/*
 * Node with primary and secondary points besides its owned point. apply moves all three by the
 * same matrix. copy builds a new node and passes each source point through the matching copy
 * method.
 */
package com.belvovio.parser.internal.c.a.i.t.nodes;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.core.shared.imaging.render.paint.Matrix;

public class PairedNode extends Node2
{
    /**
     * Both points are created with the node, so apply needs no null checks.
     */
    private DoublePoint primary = new DoublePoint();
    private DoublePoint secondary = new DoublePoint();

    public final DoublePoint getPrimary()
    {
        return this.primary;
    }

    public final void copyPrimaryTo(DoublePoint res)
    {
        res.copyTo(this.primary);
    }

    public final DoublePoint getSecondary()
    {
        return this.secondary;
    }

    public final void copySecondaryTo(DoublePoint res)
    {
        res.copyTo(this.secondary);
    }

    @Override
    public void apply(Matrix matrix)
    {
        this.owned.transform(matrix);
        this.primary.transform(matrix);
        this.secondary.transform(matrix);
    }

    @Override
    public Node2 copy()
    {
        PairedNode result = new PairedNode();
        result.copyOwnedTo(this.getOwned());
        // The source's primary point is handed to the new node's copy method, which calls copyTo
        // with the new node's point.
        result.copyPrimaryTo(this.primary);
        result.copySecondaryTo(this.secondary);
        return result;
    }
}

/*
 * Node with one primary point besides its owned point. apply transforms both by the matrix, and
 * copy builds a new node and passes both source points through the copy methods.
 */
package com.belvovio.parser.internal.c.a.i.t.nodes;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.core.shared.imaging.render.paint.Matrix;

public class SingleNode extends Node2
{
    /**
     * Created with the node, so apply never meets a null.
     */
    private DoublePoint primary = new DoublePoint();

    public final DoublePoint getPrimary()
    {
        return this.primary;
    }

    public final void copyPrimaryTo(DoublePoint res)
    {
        res.copyTo(this.primary);
    }

    @Override
    public void apply(Matrix matrix)
    {
        this.owned.transform(matrix);
        this.primary.transform(matrix);
    }

    @Override
    public Node2 copy()
    {
        SingleNode result = new SingleNode();
        result.copyOwnedTo(this.getOwned());
        result.copyPrimaryTo(this.primary);
        return result;
    }
}

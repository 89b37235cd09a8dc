/*
 * Abstract base for the matrix-transformable nodes. Each instance owns a point built at
 * construction, so it is never null. Subclasses transform their points in apply and duplicate
 * themselves in copy.
 */
package com.belvovio.parser.internal.c.a.i.t.nodes;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.core.shared.imaging.render.paint.Matrix;

public abstract class Node2
{
    protected DoublePoint owned = new DoublePoint();

    public final DoublePoint getOwned()
    {
        return this.owned;
    }

    /**
     * Calls copyTo on the argument, with this node's owned point as the parameter.
     */
    public final void copyOwnedTo(DoublePoint res)
    {
        res.copyTo(this.owned);
    }

    public abstract void apply(Matrix matrix);

    public abstract Node2 copy();
}

/*
 * Node with only its inherited owned point. apply transforms that point, and copy builds a new
 * CopyNode that receives it through copyOwnedTo.
 */
package com.belvovio.parser.internal.c.a.i.t.nodes;

import com.belvovio.parser.internal.core.shared.imaging.render.paint.Matrix;

public class CopyNode extends Node2
{
    @Override
    public void apply(Matrix matrix)
    {
        this.owned.transform(matrix);
    }

    @Override
    public Node2 copy()
    {
        CopyNode result = new CopyNode();
        result.copyOwnedTo(this.getOwned());
        return result;
    }
}

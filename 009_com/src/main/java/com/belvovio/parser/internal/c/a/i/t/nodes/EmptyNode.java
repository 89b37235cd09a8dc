/*
 * Node that ignores the matrix in apply. copy returns a fresh EmptyNode, so the inherited owned
 * point is neither transformed nor carried over.
 */
package com.belvovio.parser.internal.c.a.i.t.nodes;

import com.belvovio.parser.internal.core.shared.imaging.render.paint.Matrix;

public class EmptyNode extends Node2
{
    @Override
    public void apply(Matrix matrix)
    {
        // Empty
    }

    @Override
    public Node2 copy()
    {
        return new EmptyNode();
    }
}

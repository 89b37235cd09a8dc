/*
 * Extends TransformElement with a query for flag bit 13 and a Matrix of group bounds. The matrix
 * stays null until setGroupBounds is called.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.buffers.Matrix;

public class Group extends TransformElement {

    private Matrix groupBounds;

    public Group(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag13() {
        return hasFlag(13);
    }

    public final Matrix getGroupBounds() {
        return this.groupBounds;
    }

    public final void setGroupBounds(Matrix groupBounds) {
        this.groupBounds = groupBounds;
    }
}

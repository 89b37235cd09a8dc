/*
 * Adds an unchecked int index, zero until set, to an IndexedElement copied from another Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Point2 extends IndexedElement {

    private int index;

    public Point2(Shape2 shape2) {
        super(shape2);
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}

/*
 * Adds an unchecked int index, zero until set, to an IndexedElement copied from another Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Index extends IndexedElement {

    private int index;

    public Index(Shape2 shape2) {
        super(shape2);
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}

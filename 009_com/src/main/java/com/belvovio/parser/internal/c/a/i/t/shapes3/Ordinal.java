/*
 * Adds a settable ordinal to an IndexedElement copied from another Shape2. It starts at zero and
 * is never checked.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Ordinal extends IndexedElement {

    private int ordinal;

    public Ordinal(Shape2 shape2) {
        super(shape2);
    }

    public final int getOrdinal() {
        return this.ordinal;
    }

    public final void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }
}

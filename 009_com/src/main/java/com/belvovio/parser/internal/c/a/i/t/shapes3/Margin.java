/*
 * Stores one unchecked int margin for a node copied from another Shape2 and reports flag bit 15.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Margin extends ShapeBase {

    private int margin;

    public Margin(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag15() {
        return hasFlag(15);
    }

    public final int getMargin() {
        return this.margin;
    }

    public final void setMargin(int margin) {
        this.margin = margin;
    }
}

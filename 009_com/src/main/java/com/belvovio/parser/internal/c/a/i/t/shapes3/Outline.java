/*
 * Holds a style code and a color buffer created with the object, and reads flag bits 15 and 14 of
 * a copied shape.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.drawing.DataBuffer;

public class Outline extends ShapeBase {

    private int style;
    private DataBuffer color = new DataBuffer();

    public Outline(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag15() {
        return hasFlag(15);
    }

    public final boolean isFlag14() {
        return hasFlag(14);
    }

    public final int getStyle() {
        return this.style;
    }

    public final void setStyle(int style) {
        this.style = style;
    }

    public final DataBuffer getColor() {
        return this.color;
    }

    /**
     * Passes the held color buffer to the argument's copyTo, so a null argument throws
     * NullPointerException.
     */
    public final void copyColorTo(DataBuffer dataBuffer) {
        dataBuffer.copyTo(this.color);
    }
}

/*
 * Holds a unit code, a float width and height, and a bounds buffer created with the object, for a
 * node copied from another Shape2. Flag bits 14 and 15 are exposed as booleans. The dimensions are
 * stored without checks, so negative or NaN sizes pass.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.drawing.DataBuffer;

public class Size2 extends ShapeBase {

    private int unit;
    private float width;
    private float height;
    private DataBuffer bounds = new DataBuffer();

    public Size2(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag14() {
        return hasFlag(14);
    }

    public final boolean isFlag15() {
        return hasFlag(15);
    }

    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float width) {
        this.width = width;
    }

    public final float getHeight() {
        return this.height;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final DataBuffer getBounds() {
        return this.bounds;
    }

    /**
     * Passes the held bounds buffer to the argument's copyTo, so a null argument throws
     * NullPointerException.
     */
    public final void copyBoundsTo(DataBuffer dataBuffer) {
        dataBuffer.copyTo(this.bounds);
    }

    public final int getUnit() {
        return this.unit;
    }

    public final void setUnit(int unit) {
        this.unit = unit;
    }
}

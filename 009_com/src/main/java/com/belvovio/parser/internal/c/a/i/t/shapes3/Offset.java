/*
 * Adds X and Y float offsets to a StringList copied from another Shape2. Both start at 0.0, and
 * the setters accept any float, including NaN.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Offset extends StringList {

    private float offsetX;
    private float offsetY;

    public Offset(Shape2 shape2) {
        super(shape2);
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}

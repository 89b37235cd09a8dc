/*
 * Extends TransformElement with separate X and Y skew floats and a query for flag bit 13. Both
 * skews start at zero and are stored without checks.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Skew extends TransformElement {

    private float skewX;
    private float skewY;

    public Skew(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag13() {
        return hasFlag(13);
    }

    public final float getSkewX() {
        return this.skewX;
    }

    public final void setSkewX(float skewX) {
        this.skewX = skewX;
    }

    public final float getSkewY() {
        return this.skewY;
    }

    public final void setSkewY(float skewY) {
        this.skewY = skewY;
    }
}

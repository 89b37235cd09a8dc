/*
 * Extends TransformElement with a float scale, zero until set, and a query for flag bit 13.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Scale extends TransformElement {

    private float scale;

    public Scale(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag13() {
        return hasFlag(13);
    }

    public final float getScale() {
        return this.scale;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }
}

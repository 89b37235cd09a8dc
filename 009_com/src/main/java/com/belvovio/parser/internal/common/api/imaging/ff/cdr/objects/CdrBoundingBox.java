/*
 * Stores two corner points of a box and derives its width and height from them.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class CdrBoundingBox extends Container2 {
    private double x0;
    private double y0;
    private double x1;
    private double y1;

    public final double getX0() {
        return x0;
    }

    public final void setX0(double value) {
        x0 = value;
    }

    public final double getY0() {
        return y0;
    }

    public final void setY0(double value) {
        y0 = value;
    }

    public final void setX1(double value) {
        x1 = value;
    }

    public final void setY1(double value) {
        y1 = value;
    }

    /**
     * The corners may be given in either order, because the absolute difference keeps the size
     * non-negative; x0 = 10 and x1 = 4 give a width of 6.
     */
    public final double getWidth() {
        return MathHelper.abs(x1 - x0);
    }

    public final double getHeight() {
        return MathHelper.abs(y1 - y0);
    }
}

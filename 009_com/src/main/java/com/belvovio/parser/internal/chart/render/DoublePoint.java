/*
 * Represents a 2D point with double coordinates and value-based equality. It converts to and from
 * the float-based PointF, and subtracts two points into an OffsetD. The fields are private but not
 * final, so copyTo can overwrite another instance's coordinates in place.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.graphics2.HashCodeUtils;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.c.a.s.internal.runtime.ObjectBase;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

class DoublePoint
        extends ObjectBase {
    private double posX;
    private double posY;

    public DoublePoint() {
    }

    public final double getPosX() {
        return this.posX;
    }

    public final double getPosY() {
        return this.posY;
    }

    public DoublePoint(double posX, double posY) {
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public String toString() {
        // Formats each coordinate with the "0.#" pattern, which shows at most one fractional
        // digit.
        return StringHelper.format("X = {0:0.#} Y = {1:0.#}", new Object[]{Double.valueOf(this.posX),
                Double.valueOf(this.posY)});
    }

    public static PointF toFloatPoint(DoublePoint aq) {
        // Narrows each coordinate to float, so precision beyond float range or digits is lost.
        return new PointF((float) aq.posX, (float) aq.posY);
    }

    public static DoublePoint fromFloatPoint(PointF e1) {
        // Widening from float to double is exact, so a float point round-trips through
        // toFloatPoint unchanged.
        return new DoublePoint(e1.getX(), e1.getY());
    }

    public static OffsetD subtract(DoublePoint aq, DoublePoint aq1) {
        // Computes the first point minus the second, e.g. (5, 7) minus (2, 3) gives an offset of
        // (3, 4).
        return new OffsetD(aq.getPosX() - aq1.getPosX(), aq.getPosY() - aq1.getPosY());
    }

    public void copyTo(DoublePoint aq) {
        // Writes straight into the target's private fields, overwriting whatever it held.
        aq.posX = this.posX;
        aq.posY = this.posY;
    }

    public DoublePoint copy() {
        DoublePoint aq = new DoublePoint();
        copyTo(aq);
        return aq;
    }

    @Override
    public Object clone() {
        // Both clone and Clone delegate to copy, so each returns a fresh DoublePoint rather than
        // sharing this one.
        return copy();
    }

    private boolean equalsValues(DoublePoint aq) {
        // Uses primitive ==, so a NaN coordinate never matches and 0.0 matches -0.0.
        return (aq.posX == this.posX) && (aq.posY == this.posY);
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashOf(this.posX, this.posY);
    }

    @Override
    public boolean equals(Object obj) {
        // Null or non-DoublePoint arguments give false, and the same reference gives true without
        // comparing coordinates.
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof DoublePoint)) {
            return false;
        }
        return equalsValues((DoublePoint) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }
}

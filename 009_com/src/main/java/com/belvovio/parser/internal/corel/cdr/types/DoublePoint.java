/*
 * Two-dimensional point with double coordinates that can be copied, compared by value and
 * transformed by a matrix. Transforming converts the point to a float point, passes it through the
 * converter and the matrix, then writes the result back into this same point.
 */
package com.belvovio.parser.internal.corel.cdr.types;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.conversion.PointConverter;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class DoublePoint extends ValueHolder {
    private double x;
    private double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this();
        this.x = x;
        this.y = y;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    /**
     * The casts to float drop precision, so after transform the coordinates keep only float
     * accuracy.
     */
    public final PointF toFloatPoint() {
        return new PointF((float) x, (float) y);
    }

    public final void setFromFloatPoint(PointF point) {
        this.x = point.getX();
        this.y = point.getY();
    }

    /**
     * Wraps the two coordinates in braces, each formatted with the 0.00 pattern.
     */
    @Override
    public String toString() {
        return StringHelper.concatAll(new String[] { "{",
                StringHelper.formatWithArgs("X={0:0.00}; Y={1:0.00}", new Object[] { Double.valueOf(x), Double.valueOf(y) }),
                "}" });
    }

    /**
     * Changes this point in place, so call copy first to keep the original values.
     */
    public final void transform(Matrix matrix) {
        Matrix matrix2 = matrix;
        setFromFloatPoint(PointConverter.toPointF(matrix2.transformPoint(PointConverter.fromPointF(toFloatPoint()))));
    }

    /**
     * Overwrites the target's coordinates, so the target must not be null.
     */
    public void copyTo(DoublePoint target) {
        DoublePoint point2 = target;
        point2.x = x;
        point2.y = y;
    }

    public DoublePoint copy() {
        DoublePoint target = new DoublePoint();
        copyTo(target);
        return target;
    }

    private boolean isSameAs(DoublePoint other) {
        DoublePoint point = other;
        return (x == point.x) && (y == point.y);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoublePoint)) {
            return false;
        }
        return isSameAs((DoublePoint) obj);
    }

    /**
     * XORs the raw bit patterns of both coordinates and keeps the low 32 bits of the result.
     */
    @Override
    public int hashCode() {
        return (int) (Double.doubleToRawLongBits(y) ^ Double.doubleToRawLongBits(x));
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Throws ClassCastException if the target is not a DoublePoint.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((DoublePoint) target);
    }
}

/*
 * Holds a mutable pair of float coordinates with static helpers that shift a point by an ImageSize
 * or SizeF, compare points exactly, and convert to and from java.awt Point2D.Float and the integer
 * Point2. The arithmetic helpers never change their arguments but return a new PointF, while the
 * setters, copyTo and CloneTo overwrite fields in place. copyTo is the one field copier that copy,
 * clone and Clone all reuse, so a point they return shares no state with its source.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.concurrency.SkipMapping;

@ApiExperimental
public class PointF extends ChartObjectBase
{
    private float x;
    private float y;
    /**
     * Public, static and mutable, built by the no-argument constructor so it starts at (0, 0); a
     * setter called on it changes the value every caller sees.
     */
    public static PointF Zero = new PointF();

    public PointF()
    {
    }

    /**
     * Adds the matching size dimension to each coordinate, so (1.5, 2) with width 3 and height 4
     * gives (4.5, 6); plus computes the same sum.
     */
    public static PointF add(PointF pt, ImageSize sz)
    {
        return new PointF(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    /**
     * Uses float == per coordinate, so a NaN coordinate makes points unequal and 0.0 matches -0.0;
     * a null argument throws NullPointerException, unlike equals.
     */
    public static boolean equal(PointF point, PointF other)
    {
        return point.getX() == other.getX() && point.getY() == other.getY();
    }

    /**
     * Exact negation of equal, checked field by field with !=.
     */
    public static boolean notEqual(PointF point, PointF other)
    {
        return point.getX() != other.getX() || point.getY() != other.getY();
    }

    public static PointF subtract(PointF pt, ImageSize sz)
    {
        return new PointF(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    public PointF(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    @SkipMapping(false)
    public boolean isEmpty()
    {
        // Both coordinates must compare equal to zero, so -0.0 also counts.
        return getX() == 0 && getY() == 0;
    }

    public float getX()
    {
        return x;
    }
    public void setX(float value)
    {
        x = value;
    }

    public float getY()
    {
        return y;
    }
    public void setY(float value)
    {
        y = value;
    }

    public int hashCode()
    {
        // Each coordinate is truncated toward zero before the XOR, so (1.9, 2.2) and (1, 2) both
        // hash to 1 ^ 2 = 3; points that equals accepts always share a hash.
        return (int)getX() ^ (int)getY();
    }

    public String toString()
    {
        // Both coordinates are formatted through FloatUtil with the current culture, so the text
        // can differ between locales.
        return StringHelper.format("{{X={0}, Y={1}}}", FloatUtil.toStringWithProvider(getX(), CultureInfo.getCurrent()), FloatUtil.toStringWithProvider(getY(), CultureInfo.getCurrent()));
    }

    public static PointF plus(PointF pt, ImageSize sz)
    {
        return new PointF(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    public static PointF addSize(PointF pt, SizeF sz)
    {
        return new PointF(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    public static PointF minus(PointF pt, ImageSize sz)
    {
        return new PointF(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    public static PointF subtractSize(PointF pt, SizeF sz)
    {
        return new PointF(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    public void copyTo(PointF pt)
    {
        // Writes straight into the target's fields; a null target throws, and passing this leaves
        // it unchanged.
        pt.x = this.x;
        pt.y = this.y;
    }

    public PointF copy()
    {
        PointF copyPointF = new PointF();
        copyTo(copyPointF);
        return copyPointF;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean equalsPoint(PointF other)
    {
        return other.x == this.x && other.y == this.y;
    }

    public boolean equals(Object obj)
    {
        assert (obj != null);
        // With assertions off a null argument reaches this check and gives false; with assertions
        // on, the assert above throws first.
        if (NumberComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (NumberComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof PointF))
        {
            return false;
        }
        // Exact float equality on both fields, the same test as the static equal.
        return equalsPoint((PointF)obj);
    }

    public static boolean areEqual(PointF p1, PointF p2)
    {
        // Calls equals on p1, so p1 must be non-null.
        return p1.equals(p2);
    }

    // Returns a zero point in case the argument is null.
    public static PointF fromPoint2D(java.awt.geom.Point2D.Float point)
    {
        if (point == null)
            return new PointF(0, 0);
        else
            return new PointF(point.x, point.y);
    }

    // Returns null in case the argument is null.
    public static java.awt.geom.Point2D.Float toPoint2D(PointF point)
    {
        if( point == null) return null;
        return new java.awt.geom.Point2D.Float((float)point.getX(), (float)point.getY());
    }

    public Point2 toPoint()
    {
        // Casting truncates toward zero, so (2.7, -2.7) becomes (2, -2).
        return new Point2((int)getX(), (int)getY());
    }

    public Point2 toRoundedPoint()
    {
        // Math.round on a float rounds halves upward, so (2.5, -2.5) becomes (3, -2).
        return new Point2(Math.round(getX()), Math.round(getY()));
    }

    public static PointF fromPoint(Point2 point)
    {
        return new PointF(point.getX(), point.getY());
    }

    public static PointF[] fromPoints(Point2[] points)
    {
        // A null array gives null, not an empty array; a null element makes fromPoint throw.
        if (points == null)
            return null;
        if (points.length == 0)
            return new PointF[0];
        PointF[] result = new PointF[points.length];
        for (int i = 0; i < points.length; i++)
            result[i] = fromPoint(points[i]);
        return result;
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // The cast means any argument that is not a PointF throws ClassCastException.
        copyTo((PointF) obj);
    }
}

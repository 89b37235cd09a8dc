package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

/** 
 <p>Represents an ordered pair of single-precision floating point x- and y-coordinates that defines a point in a two-dimensional plane.</p>
*/
@ApiExperimental
public class PointF extends ChartObjectBase
{
    /**
     * Template for getEmpty, which returns a fresh copy of it on each call.
     */
    private static final PointF EMPTY = new PointF();

    private float x;
    private float y;

    /** 
     <p>Initializes a new instance of the <see cref="PointF"  />  structure.</p>
    */
    public PointF()
    {
    }

    /** 
     <p>Initializes a new instance of the <see cref="PointF"  />  structure with the specified
     coordinates.</p>
     @param x The horizontal position of the point.
     @param y The vertical position of the point.
    */
    public PointF(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    /** 
     <p>Returns a <see cref="PointF"  />  with x- and y-coordinates of 0.</p>
    */
    public static PointF getEmpty()
    {
        return EMPTY.copy();
    }

    /** 
     <p>Gets a value indicating whether this <see cref="PointF"  />  is empty.</p>

     @return true if both <see cref="X"  /> and <see cref="Y"  /> are 0; otherwise, false.
    */
    public boolean isEmpty()
    {
        // -0.0f compares equal to 0.0f, so a negative zero counts as empty. A NaN coordinate never
        // does.
        return x == 0.0f &&  y == 0.0f;
    }

    /** 
     <p>Gets the x-coordinate of this <see cref="PointF"  /> .</p>
    */
    public float getX()
    {
        return x;
    }

    /**
     <p>Sets the x-coordinate of this <see cref="PointF"  /> .</p>
    */
    public void setX( float value)
    {
        x = value;
    }

    /** 
     <p>Gets the y-coordinate of this <see cref="PointF"  /> .</p>
    */
    public float getY()
    {
        return y;
    }

    /** 
     <p>Sets the y-coordinate of this <see cref="PointF"  />.</p>
    */
    public void setY( float value)
    {
        y = value;
    }

    /** 
     <p>Translates a <see cref="PointF"  />  by a given <see cref="Size"  /> .</p>
     @param pt The <see cref="PointF"  />  to be translated.
     @param sz A <see cref="Size"  />  that specifies the pair of numbers to add to the coordinates of pt.
     @return The translated <see cref="PointF"  /> .
    */
    public static PointF add(PointF pt, Size sz)
    {
        // Delegates to plus on copies. The int width and height are widened to float, which loses
        // precision for magnitudes above 2^24.
        return plus(pt.copy(), sz.copy());
    }

    /** 
     <p>Contracts a <see cref="PointF"  />  by another <see cref="Size"  /> .</p>
     @param pt The <see cref="PointF"  />  to be contracted.
     @param sz The <see cref="Size"  />  that specifies the numbers to subtract from the coordinates of pt.
     @return The contracted <see cref="PointF"  /> .
    */
    public static PointF subtract(PointF pt, Size sz)
    {
        return minus(pt.copy(), sz.copy());
    }

    /** 
     <p>Translates a <see cref="PointF"  />  by a given <see cref="SizeF"  /> .</p>
     @param pt The <see cref="PointF"  />  to be translated.
     @param sz A <see cref="SizeF"  />  that specifies the pair of numbers to add to the coordinates of pt.
     @return The translated <see cref="PointF"  /> .
    */
    public static PointF addSizeF(PointF pt, SizeF sz)
    {
        return plusSizeF(pt.copy(), sz.copy());
    }

    /** 
     <p>Contracts a <see cref="PointF"  />  by a given <see cref="SizeF"  /> .</p>
     @param pt The <see cref="PointF"  />  to be contracted.
     @param sz The <see cref="SizeF"  />  that specifies the numbers to subtract from the coordinates of pt.
     @return The contracted <see cref="PointF"  /> .
    */
    public static PointF subtractSizeF(PointF pt, SizeF sz)
    {
        return minusSizeF(pt.copy(), sz.copy());
    }

    /** 
     <p>Checks that two <see cref="PointF"  />  values are equal.</p>
     @param left The <see cref="PointF"  /> on the left side of the equality operator.
     @param right The <see cref="PointF"  /> on the right of the equality operator.
     @return This operator returns true if the two PointF values are equal; otherwise, false.
    */
    public static boolean areEqual(PointF left, PointF right)
    {
        // Uses float ==, so NaN coordinates never compare equal, not even to themselves, while
        // 0.0f equals -0.0f.
        return left.getX() == right.getX() && left.getY() == right.getY();
    }

    /** 
     <p>Checks that two <see cref="PointF"  />  values are not equal.</p>
     @param left The <see cref="PointF"  /> on the left side of the inequality operator (!=).
     @param right The <see cref="PointF"  /> on the right of the inequality operator.
     @return This operator returns true if any of the x or y values of the two PointF values are different.
    */
    public static boolean notEqual(PointF left, PointF right)
    {
        return !PointF.areEqual(left, right);
    }

    public static PointF plus(PointF pt, Size sz)
    {
        return new PointF((pt.getX() + sz.getWidth()), (pt.getY() + sz.getHeight()));
    }

    public static PointF minus(PointF pt, Size sz)
    {
        return new PointF((pt.getX() - sz.getWidth()), (pt.getY() - sz.getHeight()));
    }

    public static PointF plusSizeF(PointF pt, SizeF sz)
    {
        return new PointF((pt.getX() + sz.getWidth()), (pt.getY() + sz.getHeight()));
    }

    public static PointF minusSizeF(PointF pt, SizeF sz)
    {
        return new PointF((pt.getX() - sz.getWidth()), (pt.getY() - sz.getHeight()));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PointF))
            return false;

        // Matching coordinates alone are not enough, because the NumberComparer check must also
        // pass. As a result, equals can reject pairs that areEqual accepts.
        PointF comp = ((PointF)obj).copy();
        return comp.getX() == this.getX() &&
               comp.getY() == this.getY() &&
               NumberComparer.wrap(comp).isSame(NumberComparer.wrap(this));
    }

    @Override
    public int hashCode()
    {
        // Each coordinate is cast toward zero. x fills the upper 16 bits and the low 16 bits of y
        // fill the rest. Example: (1.7, 2.2) gives (1 << 16) | 2 = 65538. Points that differ only
        // in their fractions collide.
        return ((int)this.x << 16) | ((int)this.y & 0xffff);
    }

    @Override
    public String toString()
    {
        // Shares Point2's format string. The floats are formatted with the culture from
        // CultureInfo.getCulture().
        return StringHelper.format(CultureInfo.getCulture(), Point2.toStringFormat, x, y);
    }

    public void copyTo(PointF obj)
    {
        PointF dest = (PointF)obj;
        dest.x = this.x;
        dest.y = this.y;
    }

    public PointF copy()
    {
        PointF obj = new PointF();
        this.copyTo(obj);
        return obj;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    public static boolean equalsValue(PointF a, PointF b)
    {
        return a.equals(b);
    }


    @Override
    public Object Clone()
    {
        return copy();
    }

    /**
     * Throws ClassCastException when dest is not a PointF.
     */
    @Override
    public void CloneTo(Object dest)
    {
        copyTo((PointF)dest);
    }
}

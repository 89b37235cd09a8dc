package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

/** 
 <p>Represents an ordered pair of integer x- and y-coordinates that defines a point in a two-dimensional plane.</p>
*/
@ApiExperimental
public class Point2 extends ChartObjectBase
{
    /**
     * Also used by PointF.toString. The doubled braces stand for literal braces, so a point at (3,
     * 4) prints as {X=3, Y=4}.
     */
    static final String toStringFormat = "{{X={0}, Y={1}}}";
    /**
     * getEmpty hands out a copy of this instance, so a caller that changes it changes no other
     * caller's point.
     */
    private static final Point2 EMPTY = new Point2();

    private int x;
    private int y;

    /** 
     <p>Initializes a new instance of the <see cref="Point2"  />  structure.</p>
    */
    public Point2()
    {
    }

    /** 
     <p>Initializes a new instance of the <see cref="Point2"  />  structure with the specified
     coordinates.</p>
     @param x The horizontal position of the point.
     @param y The vertical position of the point.
    */
    public Point2(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    /** 
     <p>Initializes a new instance of the <see cref="Point2"  />  structure from
     a <see cref="Size"  /> .</p>
     @param sz The <see cref="Size"  />  whose width and height become the coordinates.
    */
    public Point2(Size sz)
    {
        this.x = sz.getWidth();
        this.y = sz.getHeight();
    }

    /** 
     <p>Initializes a new instance of the <see cref="Point2"  />  structure using
     coordinates specified by an integer value.</p>
     @param dw A 32-bit integer that specifies the coordinates for the new <see cref="Point2"  />  .
    */
    public Point2(int dw)
    {
        // The low 16 bits give x and the high 16 bits give y, and each word is read as a signed
        // short. Example: 0xFFFF0002 gives x = 2 and y = -1.
        this.x = (short)LowWord(dw);
        this.y = (short)HighWord(dw);
    }

    /** 
     <p>Returns a <see cref="Point2"  />  with x- and y-coordinates of 0.</p>
    */
    public static Point2 getEmpty()
    {
        // Returns a copy, not the shared instance itself.
        return EMPTY.copy();
    }

    /** 
     <p>Gets a value indicating whether this <see cref="Point2"  />  is empty.</p>

     @return true if both <see cref="X"  /> and <see cref="Y"  /> are 0; otherwise, false.
    */
    public boolean isEmpty()
    {
        return x == 0 && y == 0;
    }

    /** 
     <p>Gets the x-coordinate of this <see cref="Point2"  /> .</p>
    */
    public int getX()
    {
        return x;
    }

    /**
     <p>Sets the x-coordinate of this <see cref="Point2"  /> .</p>
    */
    public void setX( int value)
    {
        x = value;
    }

    /** 
     <p>Gets the y-coordinate of this <see cref="Point2"  /> .</p>
    */
    public int getY()
    {
        return y;
    }

    /** 
     <p>Sets the y-coordinate of this <see cref="Point2"  /> .</p>
    */
    public void setY( int value)
    {
        y = value;
    }

    /** 
     <p>Translates a <see cref="Point2"  />  by a given <see cref="Size"  /> .</p>
     @param pt The <see cref="Point2"  />  to translate.
     @param sz A <see cref="Size"  />  that specifies the pair of numbers to add to the coordinates of pt.
     @return The translated <see cref="Point2"  /> .
    */
    public static Point2 add(Point2 pt, Size sz)
    {
        // Plain int arithmetic, so sums beyond the int range wrap around without an error. Neither
        // argument is modified.
        return new Point2((pt.getX() + sz.getWidth()), (pt.getY() + sz.getHeight()));
    }

    /** 
     <p>Contracts a <see cref="Point2"  />  by a given <see cref="Size"  /> .</p>
     @param pt The <see cref="Point2"  />  to be contracted.
     @param sz A <see cref="Size"  />  that specifies the pair of numbers to subtract from the coordinates of pt.
     @return The contracted <see cref="Point2"  /> .
    */
    public static Point2 subtract(Point2 pt, Size sz)
    {
        return new Point2((pt.getX() - sz.getWidth()), (pt.getY() - sz.getHeight()));
    }

    /** 
     <p>Converts a <see cref="PointF"  />  to a <see cref="Point2"  />  by performing a round.</p>
     @param value The <see cref="PointF"  />  to be converted.
     @return The converted <see cref="Point2"  /> .
    */
    public static Point2 fromPointFRounded(PointF value)
    {
        // The three PointF conversions differ only in how the fraction is dropped. This one goes
        // through MathHelper.round.
        return new Point2((int)MathHelper.round(value.getX()), (int)MathHelper.round(value.getY()));
    }

    /** 
     <p>Converts a <see cref="PointF"  />  to a <see cref="Point2"  />  by performing a truncation.</p>
     @param value The <see cref="PointF"  />  to be converted.
     @return The converted <see cref="Point2"  /> .
    */
    public static Point2 fromPointFTruncated(PointF value)
    {
        return new Point2((int)MathHelper.truncate(value.getX()), (int)MathHelper.truncate(value.getY()));
    }

    /** 
     <p>Converts a <see cref="PointF"  />  to a <see cref="Point2"  />  by performing a simple cast.</p>
     @param value The <see cref="PointF"  />  to be converted.
     @return The converted <see cref="Point2"  /> .
    */
    public static Point2 fromPointFCast(PointF value)
    {
        // A Java cast truncates toward zero, turns NaN into 0 and clamps values beyond the int
        // range to Integer.MIN_VALUE or MAX_VALUE. For example, -1.7 becomes -1.
        return new Point2((int)value.getX(), (int)value.getY());
    }

    /** 
     <p>Translates a <see cref="Point2"  />  by a given <see cref="Size"  /> .</p>
     @param pt The <see cref="Point2"  />  to translate.
     @param sz A <see cref="Size"  />  that specifies the pair of numbers to add to the coordinates of pt.
     @return The translated <see cref="Point2"  /> .
    */
    public static Point2 plus(Point2 pt, Size sz)
    {
        // Gives the same result as add. Both arguments are copied first, so add never receives the
        // caller's objects.
        return add(pt.copy(), sz.copy());
    }

    /** 
     <p>Contracts a <see cref="Point2"  />  by a given <see cref="Size"  /> .</p>
     @param pt The <see cref="Point2"  />  to be contracted.
     @param sz A <see cref="Size"  />  that specifies the pair of numbers to subtract from the coordinates of pt.
     @return The contracted <see cref="Point2"  /> .
    */
    public static Point2 minus(Point2 pt, Size sz)
    {
        return subtract(pt.copy(), sz.copy());
    }

    /** 
     <p>Checks that two <see cref="Point2"  />  are identical.</p>
     @param left The <see cref="Point2"  /> on the left side of the equality operator.
     @param right The <see cref="Point2"  /> on the right of the equality operator.
     @return This operator returns true if the two Point2 have equal X and Y values.
    */
    public static boolean areEqual(Point2 left, Point2 right)
    {
        // Reads the fields of both arguments, so a null on either side throws
        // NullPointerException.
        return left.x == right.x && left.y == right.y;
    }

    /** 
     <p>Checks that two <see cref="Point2"  />  are different.</p>
     @param left The <see cref="Point2"  /> on the left side of the inequality operator (!=).
     @param right The <see cref="Point2"  /> on the right of the inequality operator.
     @return This operator returns true if any of the X or Y values of the two Point2 are different.
    */
    public static boolean notEqual(Point2 left, Point2 right)
    {
        return !Point2.areEqual(left, right);
    }

    /** 
     <p>Converts a <see cref="Point2"  />  to a <see cref="Size"  />.</p>
     @param p The <see cref="Point2"  />  to be converted.
     @return Converts the specified Point2 to a <see cref="Size"  /> .
    */
    public static Size toSize(Point2 p)
    {
        return new Size(p.getX(), p.getY());
    }

    /** 
     <p>Converts a <see cref="Point2"  />  to a <see cref="PointF"  />.</p>
     @param p The <see cref="Point2"  />  to be converted
     @return Converts the specified <see cref="Point2"  />  to a <see cref="PointF"  /> .
    */
    public static PointF toPointF(Point2 p)
    {
        return new PointF(p.getX(), p.getY());
    }

    /** 
     <p>Translates this <see cref="Point2"  />  by the specified <see cref="Point2"  />.</p>
     @param p The <see cref="Point2"  />  used offset this <see cref="Point2"  /> .
    */
    public void offset(Point2 p)
    {
        offsetBy(p.getX(), p.getY());
    }

    /** 
     <p>Translates this <see cref="Point2"  />  by the specified amount.</p>
     @param dx The amount to offset the x-coordinate.
     @param dy The amount to offset the y-coordinate.
    */
    public void offsetBy(int dx, int dy)
    {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    /** 
     <p>Specifies whether this <see cref="Point2"  />  contains the same coordinates as the specified
     <see cref="System::Object"  />.</p>
     @param obj The <see cref="System::Object"  />  to test.
     @return This method returns true if obj is a <see cref="Point2"  />  and has the same coordinates as this
    */
    @Override
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof Point2))
            return false;

        Point2 comp = ((Point2)obj).copy();
        return comp.getX() == this.getX() &&
               comp.getY() == this.getY();
    }

    /** 
     <p>Returns a hash code.</p>
     @return An integer value that specifies a hash value for this <see cref="Point2"  /> .
    */
    @Override
    public int hashCode()
    {
        // Consistent with equals, but (a, b) and (b, a) collide, and every point with x == y
        // hashes to 0.
        return x ^ y;
    }

    /** 
     <p>Converts this <see cref="Point2"  />  to a human readable string.</p>
     @return A string that represents this <see cref="Point2"  /> .
    */
    @Override
    public String toString()
    {
        return StringHelper.format(CultureInfo.getCulture(), toStringFormat, x, y);
    }


    private static int LowWord(int dw)
    {
        return (dw & 0xffff);
    }

    private static int HighWord(int dw)
    {
        // The mask drops the sign bits that the arithmetic shift carries in, so the result is
        // always 0..65535. The constructor applies the sign afterwards through its short cast.
        return ((dw >> 16) & 0xffff);
    }

    /** 
     <p>Copies the coordinates of this object into another one.</p>
     @param obj The object that receives the coordinates.
    */
    public void copyTo(Point2 obj)
    {
        Point2 dest = (Point2)obj;
        dest.x = this.x;
        dest.y = this.y;
    }

    /** 
     <p>Creates a memberwise clone of this object.</p>
     @return The clone of this object.
    */
    public Point2 copy()
    {
        // Built through the default constructor and copyTo, so the result is a separate object
        // with the same coordinates.
        Point2 obj = new Point2();
        this.copyTo(obj);
        return obj;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * A null first argument throws NullPointerException. A null second argument returns false.
     */
    public static boolean equalsValue(Point2 a, Point2 b)
    {
        return a.equals(b);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    /**
     * Throws ClassCastException when dest is not a Point2.
     */
    @Override
    public void CloneTo(Object dest)
    {
        copyTo((Point2)dest);
    }
}

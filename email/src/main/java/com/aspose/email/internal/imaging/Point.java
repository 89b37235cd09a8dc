/*
 * Mutable pair of integer coordinates with value semantics: copy, clone and Clone give new points
 * with the same x and y, copyTo and CloneTo overwrite an existing one, and equality compares
 * coordinates.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Struct;

public class Point extends Struct
{
    private static final Point EMPTY = new Point();
    private int x;
    private int y;

    public Point()
    {
    }

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns a fresh copy of the shared origin, so callers may change it without affecting other
     * users.
     */
    public static Point getEmpty()
    {
        return EMPTY.copy();
    }

    public int getX()
    {
        return x;
    }

    public void setX(int value)
    {
        x = value;
    }

    public int getY()
    {
        return y;
    }

    public void setY(int value)
    {
        y = value;
    }

    public void offset(Point point)
    {
        offset(point.getX(), point.getY());
    }

    /**
     * Moves the point in place; (2,3) offset by (1,-1) becomes (3,2).
     */
    public void offset(int dx, int dy)
    {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof Point))
        {
            return false;
        }

        Point comp = ((Point)obj).copy();

        return comp.getX() == getX() && comp.getY() == getY();
    }

    public int hashCode()
    {
        // Equal points share a hash, though (1,2) and (2,1) both hash to 3.
        return x ^ y;
    }

    public String toString()
    {
        return StringUtil.formatWith(CultureInfo.getDefaultUI(), StringDecoder.decode(""), new Object[] { x, y });
    }

    public void copyTo(Point target)
    {
        target.x = x;
        target.y = y;
    }

    public Point copy()
    {
        Point result = new Point();
        copyTo(result);
        return result;
    }

    public Object clone()
    {
    	return copy();
    }

    public Object Clone()
    {
        return copy();
    }

    /**
     * The target must be a Point; other types throw ClassCastException.
     */
    public void CloneTo(Object target)
    {
        copyTo((Point)target);
    }
}

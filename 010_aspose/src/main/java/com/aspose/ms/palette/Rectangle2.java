package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

/**
 * <p>Stores a set of four integers that represent the location and size of a rectangle</p>
 */
@ApiExperimental
public class Rectangle2 extends ChartObjectBase
{
    /**
     * Shared with RectangleF.toString, so both types print in the same shape. The doubled outer
     * braces are literal braces around the field list, e.g. {X=1, Y=2, Width=3, Height=4}.
     */
    static final String toStringFormat = "{{X={0}, Y={1}, Width={2}, Height={3}}}";

    /**
     * Template for getEmpty and for intersect when nothing overlaps. Each call returns a fresh
     * copy, so callers may change the result without affecting later getEmpty results.
     */
    private static final Rectangle2 EMPTY = new Rectangle2();

    private int height;
    private int width;
    private int x;
    private int y;

    public Rectangle2()
    {
    }

    public Rectangle2(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    public Rectangle2(Point2 location, Size size)
    {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }


    public static Rectangle2 getEmpty()
    {
        return Rectangle2.EMPTY.copy();
    }

    public Point2 getLocation()
    {
        return new Point2(getX(), getY());
    }

    public void setLocation(Point2 value)
    {
        setX(value.getX());
        setY(value.getY());
    }


    public Size getSize()
    {
        return new Size(getWidth(), getHeight());
    }

    public void setSize(Size value)
    {
        setWidth(value.getWidth());
        setHeight(value.getHeight());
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

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }
    /** Represents the x-coordinate of the upper-left corner of this <see cref="Rectangle2"/> structure.*/
    public int getLeft()
    {
        return x;
    }

    public void setLeft(int value)
    {
        // Moves the left edge while the right edge stays fixed. With x=10 and width=20 (right 30),
        // setLeft(15) gives x=15 and width=15, right still 30. Width goes negative if the new left
        // passes the right edge.
        final int diff = value - x;
        x = value;
        width -= diff;
    }

    /** Represents the y-coordinate of the upper-left corner of this <see cref="Rectangle2"/> structure. */
    public int getTop()
    {
        return y;
    }

    public void setTop(int value)
    {
        // The same as setLeft on the vertical axis: the bottom edge stays put and height absorbs
        // the change.
        final int diff = value - y;
        y = value;
        height -= diff;
    }

    public int getRight()
    {
        // Int addition wraps silently when x + width exceeds Integer.MAX_VALUE.
        return this.getX() + this.getWidth();
    }

    public void setRight(int value)
    {
        // Only width changes, so the left edge stays where it is.
        final int diff = value - this.getRight();
        width += diff;
    }

    public int getBottom()
    {
        return this.getY() + this.getHeight();
    }

    public void setBottom(int value)
    {
        final int diff = value - this.getBottom();
        height += diff;
    }

    /** Indicates whether this is an empty {@link Rectangle2} class. */
    public boolean isEmpty()
    {
        // Empty means all four fields are zero. A zero-size rectangle at a nonzero location is not
        // empty, unlike RectangleF.isEmpty.
        return height == 0 && width == 0 && x == 0 && y == 0;
    }
    /** Creates a {@link Rectangle2} structure with the specified edge locations. */
    public static Rectangle2 fromPoints(Point2 upperLeft, Point2 bottomRight)
    {
        // Taking min and max makes argument order irrelevant, so any two opposite corners give the
        // same non-negative size.
        final int left = MathHelper.min(upperLeft.getX(), bottomRight.getX());
        final int right = MathHelper.max(upperLeft.getX(), bottomRight.getX());
        return fromLTRB(
                left,
                MathHelper.min(upperLeft.getY(), bottomRight.getY()),
                right,
                MathHelper.max(upperLeft.getY(), bottomRight.getY()));
    }

    /**
     * Converts the specified {@link RectangleF} to a {@link Rectangle2} by rounding the value of each corner to the
     * ceiling of the nearest integer.
     */
    public static Rectangle2 fromRectangleFCeiling(RectangleF value)
    {
        // Each field is rounded up on its own, so the right edge can differ from the rounded float
        // edge. (0.5, 0.5, 1.2, 1.2) gives (1, 1, 2, 2), right 3 against 1.7.
        return new Rectangle2(
                (int) MathHelper.ceiling(value.getX()),
                (int) MathHelper.ceiling(value.getY()),
                (int) MathHelper.ceiling(value.getWidth()),
                (int) MathHelper.ceiling(value.getHeight()));
    }
    /**
     * Converts the specified {@link RectangleF} to a {@link Rectangle2} by truncating the value of each corner to its
     * nearest integer portion.
     */
    public static Rectangle2 fromRectangleFTruncate(RectangleF value)
    {
        // The cast truncates toward zero, so -1.7 becomes -1 and 1.7 becomes 1.
        return new Rectangle2((int) value.getX(), (int) value.getY(), (int) value.getWidth(), (int) value.getHeight());
    }
    /** Converts the specified {@link RectangleF} to a {@link Rectangle2} by rounding. */
    public static Rectangle2 fromRectangleFRound(RectangleF value)
    {
        return new Rectangle2(
                (int) MathHelper.round(value.getX()),
                (int) MathHelper.round(value.getY()),
                (int) MathHelper.round(value.getWidth()),
                (int) MathHelper.round(value.getHeight()));
    }

    /**
     * Returns a copy of the specified {@link Rectangle2} inflated by the specified amount.
     *
     * @param value
     *            The Rectangle to inflate.
     * @param x
     *            The amount to inflate this {@link Rectangle2} horizontally.
     * @param y
     *            The amount to inflate this {@link Rectangle2} vertically.
     * @return The inflated rectangle.
     */
    public static Rectangle2 inflated(Rectangle2 value, int x, int y)
    {
        final Rectangle2 r = value.copy();
        r.inflate(x, y);
        return r;
    }

    /** Returns the {@link Rectangle2} structure that represents the intersection of two rectangles. */
    public static Rectangle2 intersect(Rectangle2 first, Rectangle2 second)
    {
        int right = MathHelper.min(first.getX() + first.getWidth(), second.getX() + second.getWidth());
        int left = MathHelper.max(first.getX(), second.getX());
        int bottom = MathHelper.min(first.getY() + first.getHeight(), second.getY() + second.getHeight());
        int top = MathHelper.max(first.getY(), second.getY());

        // Uses >=, so rectangles sharing only an edge give a zero-width or zero-height result
        // rather than the empty one. (0,0,10,10) and (10,0,5,5) give (10,0,0,5).
        if (right >= left && bottom >= top)
        {
            return new Rectangle2(left, top, right - left, bottom - top);
        }

        // Returns a fresh empty rectangle.
        return Rectangle2.getEmpty();
    }
    /** Gets a {@link Rectangle2} structure that contains the union of two {@link Rectangle2} structures. */
    public static Rectangle2 union(Rectangle2 first, Rectangle2 second)
    {
        final int left = MathHelper.min(first.getX(), second.getX());
        final int right = MathHelper.max(first.getX() + first.getWidth(), second.getX() + second.getWidth());
        final int top = MathHelper.min(first.getY(), second.getY());
        final int bottom = MathHelper.max(first.getY() + first.getHeight(), second.getY() + second.getHeight());
        // Zero-size inputs still take part, so a union with (0,0,0,0) stretches the result to the
        // origin.
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    public static boolean areEqual(Rectangle2 first, Rectangle2 second)
    {
        return first.getX() == second.getX() && first.getY() == second.getY() && first.getWidth() == second.getWidth() && first.getHeight() == second.getHeight();
    }

    public static boolean areNotEqual(Rectangle2 first, Rectangle2 second)
    {
        return !Rectangle2.areEqual(first, second);
    }

    /** Creates a <see cref="Rectangle2"/> structure with upper-left corner and lower-right corner at the specified locations. */
    public static Rectangle2 fromLTRB(int left, int top, int right, int bottom)
    {
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    /**
     * Determines if the specified point is contained within this {@link Rectangle2} structure.
     *
     * @param x
     *            The x-coordinate of the point to test.
     * @param y
     *            The y-coordinate of the point to test.
     */
    public boolean contains(int x, int y)
    {
        // Half-open: the left and top edges are inside, the right and bottom edges are not. A
        // zero-size rectangle therefore contains no point.
        return getX() <= x && x < getX() + getWidth() && getY() <= y && y < getY() + getHeight();
    }
    /** Determines if the specified point is contained within this {@link Rectangle2} structure. */
    public boolean contains(Point2 pt)
    {
        return this.contains(pt.getX(), pt.getY());
    }

    /**
     * Determines if the rectangular region represented by specified {@link Rectangle2} structure is entirely
     * contained within this {@link Rectangle2} structure.
     */
    public boolean contains(Rectangle2 rect)
    {
        // Inclusive on every side, so a rectangle contains itself.
        return getX() <= rect.getX() && rect.getX() + rect.getWidth() <= getX() + getWidth() && getY() <= rect.getY() && rect.getY() + rect.getHeight() <= getY() + getHeight();
    }

    /**
     * Enlarges this {@link Rectangle2} structure...
     *
     * @param x
     *            The amount to inflate this {@link Rectangle2} horizontally.
     * @param y
     *            The amount to inflate this {@link Rectangle2} vertically.
     */
    public void inflate(int x, int y)
    {
        this.setX(getX() - x);
        this.setY(getY() - y);
        // Both sides move outward, so width and height grow by twice the amount. (10,10,20,20)
        // inflated by (5,5) gives (5,5,30,30); negative amounts shrink it.
        this.setWidth(getWidth() + 2 * x);
        this.setHeight(getHeight() + 2 * y);
    }

    /** Enlarges this {@link Rectangle2} structure. */
    public void inflate(Size size)
    {
        this.inflate(size.getWidth(), size.getHeight());
    }

    /** Replaces this {@link Rectangle2} structure with the intersection of itself and the specified structure. */
    public void intersect(Rectangle2 rect)
    {
        // With no overlap this rectangle becomes (0,0,0,0). Only field values are copied, so the
        // shared empty instance is never aliased.
        final Rectangle2 result = Rectangle2.intersect(rect.copy(), this.copy()).copy();
        setX(result.getX());
        setY(result.getY());
        setWidth(result.getWidth());
        setHeight(result.getHeight());
    }

    /** Determines if this {@link Rectangle2} intersects with the specified <see cref="Rectangle2"/>. */
    public boolean intersects(Rectangle2 rect)
    {
        // Strict comparisons: rectangles that only touch, or that have zero width or height, do
        // not intersect.
        return rect.getX() < getX() + getWidth() && getX() < rect.getX() + rect.getWidth() && rect.getY() < getY() + getHeight() && getY() < rect.getY() + rect.getHeight();
    }

    /** Adjusts the location of this <see cref="Rectangle2"/> by the specified amount. */
    public void offset(Point2 pos)
    {
        this.offset(pos.getX(), pos.getY());
    }

    /**
     * Adjusts the location of this {@link Rectangle2} by the specified amount.
     *
     * @param dx The amount to offset the location horizontally.
     * @param dy The amount to offset the location vertically.
     */
    public void offset(int dx, int dy)
    {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    public void normalize()
    {
        if (width < 0)
        {
            // A negative span is kept but re-anchored at its left edge: x=10 with width=-5 becomes
            // x=5 with width=5.
            x += width;
            width = -width;
        }
        if (height < 0)
        {
            y += height;
            height = -height;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Rectangle2))
        {
            return false;
        }

        Rectangle2 r2 = ((Rectangle2) o).copy();
        return r2.getX() == getX() && r2.getY() == getY() &&
                r2.getWidth() == getWidth() && r2.getHeight() == getHeight();
    }

    @Override
    public int hashCode()
    {
        // Rotates y, width and height by different amounts before the XOR, so equal values in
        // different fields do not cancel.
        return getX() ^ ((getY() << 13) | (getY() >> 19)) ^ ((getWidth() << 26) | (getWidth() >> 6)) ^ ((getHeight() << 7) | (getHeight() >> 25));
    }

    @Override
    public String toString()
    {
        return StringHelper.format(CultureInfo.getDefault(), toStringFormat, x, y, width, height);
    }

    public void copyTo(Rectangle2 dest)
    {
        // Writes the fields directly, bypassing the setters.
        dest.height = height;
        dest.width = width;
        dest.x = x;
        dest.y = y;
    }

    public Rectangle2 copy()
    {
        Rectangle2 res = new Rectangle2();
        this.copyTo(res);
        return res;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    public static boolean equalValues(Rectangle2 first, Rectangle2 second)
    {
        return first.equals(second);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dest)
    {
        // Throws ClassCastException if dest is not a Rectangle2.
        this.copyTo((Rectangle2) dest);
    }
}

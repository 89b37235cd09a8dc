package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.common.adapted.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.common.adapted.ms.System.MathHelper;
import com.belvovio.parser.internal.common.adapted.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

/**
 * Stores a set of four integers that represent the location and size of a rectangle
 */
public class Rectangle2 extends ValueBase
{
    private int x;

    private int y;

    private int width;

    private int height;

    /**
     * Template for getEmpty and intersect. Each call returns a fresh copy, so callers may change
     * the result without affecting later empty results.
     */
    private final static Rectangle2 EMPTY = new Rectangle2();

    /**
     * Initializes a new instance of the Rectangle class.
     */
    public Rectangle2()
    {
    }

    /**
     * Initializes a new instance of the Rectangle class.
     *
     * @param x      The x-coordinate of the upper-left corner of the rectangle.
     * @param y      The y-coordinate of the upper-left corner of the rectangle.
     * @param width  The width of the rectangle.
     * @param height The height of the rectangle.
     */
    public Rectangle2(int x, int y, int width, int height)
    {
        // No validation is done here; zero or negative sizes are stored as given.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Initializes a new instance of the Rectangle class.
     *
     * @param point The x,y coordinates of the upper-left corner of the rectangle expressed as a Point object.
     * @param size  The width and height of the rectangle.
     */
    public Rectangle2(Point2 point, Size2 size)
    {
        // The four int values are copied, so later changes to point or size do not affect this
        // rectangle. Neither argument may be null.
        this.x = point.getX();
        this.y = point.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    /**
     * Returns an empty Rectangle
     */
    public static Rectangle2 getEmpty()
    {
        return EMPTY.copy();
    }

    /**
     * Tests whether all numeric properties of this Rectangle have values of zero.
     *
     * @return true if the Width, Height, X, and Y properties of this Rectangle all have values of zero; otherwise, false.
     */
    public boolean isEmpty()
    {
        // A zero-size rectangle away from the origin is not empty; all four fields must be zero.
        return height == 0 && width == 0 && x == 0 && y == 0;
    }

    /**
     * Gets A Point that represents the upper-left corner of the rectangular region.
     */
    public Point2 toPoint()
    {
        return new Point2(getX(), getY());
    }

    /**
     * Gets the x-coordinate of the left edge of this Rectangle.
     *
     * @return The x-coordinate of the left edge of this Rectangle.
     */
    public int getX()
    {
        return x;
    }

    /**
     * Sets the x-coordinate of the left edge of this Rectangle.
     *
     * @param value The x-coordinate of the left edge of this Rectangle.
     */
    public void setX(int value)
    {
        x = value;
    }

    /**
     * Gets the y-coordinate of the top edge of this Rectangle.
     *
     * @return The y-coordinate of the top edge of this Rectangle.
     */
    public int getY()
    {
        return y;
    }

    /**
     * Sets the y-coordinate of the top edge of this Rectangle.
     *
     * @param value The y-coordinate of the top edge of this Rectangle.
     */
    public void setY(int value)
    {
        y = value;
    }

    /**
     * Gets the width of this Rectangle.
     *
     * @return The width of this Rectangle.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * Gets the height of this Rectangle.
     *
     * @return The height of this Rectangle.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * Sets the height of this Rectangle.
     *
     * @param value The height of this Rectangle
     */
    public void setHeight(int value)
    {
        height = value;
    }


    /**
     * Gets the x-coordinate of the left edge of this rectangle.
     *
     * @return The x-coordinate of the left edge of this rectangle.
     */
    public int getLeft()
    {
        return x;
    }

    /**
     * Gets the y-coordinate of the top edge of this Rectangle.
     *
     * @return The y-coordinate of the top edge of this Rectangle.
     */
    public int getTop()
    {
        return y;
    }

    /**
     * Gets the x-coordinate that is the sum of X and Width property values of this Rectangle.
     *
     * @return The x-coordinate that is the sum of X and Width.
     */
    public int getRight()
    {
        // int addition wraps on overflow, so a very large X plus Width yields a negative edge.
        return getX() + getWidth();
    }

    /**
     * Gets the y-coordinate that is the sum of Y and Height property values of this Rectangle.
     *
     * @return The y-coordinate that is the sum of Y and Height
     */
    public int getBottom()
    {
        return getY() + getHeight();
    }

    /**
     * Retrieves a Rectangle that represents the intersection between two rectangles.
     * If there is no intersection, an empty Rectangle is retrieved
     *
     * @param a The first of two Rectangle objects to intersect
     * @param b The second of two Rectangle objects to intersect
     * @return A Rectangle that represents the intersection between two rectangles.
     */
    public static Rectangle2 intersect(Rectangle2 a, Rectangle2 b)
    {
        // Edges are computed as X + Width and Y + Height, and negative sizes are not normalized
        // first.
        int x1 = MathHelper.max(a.getX(), b.getX());
        int x2 = MathHelper.min(a.getX() + a.getWidth(), b.getX() + b.getWidth());
        int y1 = MathHelper.max(a.getY(), b.getY());
        int y2 = MathHelper.min(a.getY() + a.getHeight(), b.getY() + b.getHeight());

        // Touching edges count. For example, (0,0,10,10) and (10,0,5,5) give (10,0,0,5), a
        // zero-width rectangle rather than EMPTY.
        if (x2 >= x1 && y2 >= y1)
        {
            return new Rectangle2(x1, y1, x2 - x1, y2 - y1);
        }
        // A fresh empty rectangle is returned.
        return EMPTY.copy();
    }

    /**
     * Determines whether the values of two rectangles are equal.
     *
     * @param rect1 The Rectangle to left side of the equality operator.
     * @param rect2 The Rectangle to right side of the equality operator.
     * @return True if the values of two rectangles is equal; otherwise, false.
     */
    public static boolean areEqual(Rectangle2 rect1, Rectangle2 rect2)
    {
        // This throws NullPointerException if either argument is null.
        return rect1.getX() == rect2.getX()
            && rect1.getY() == rect2.getY()
            && rect1.getWidth() == rect2.getWidth()
            && rect1.getHeight() == rect2.getHeight();
    }


    /**
     * Creates a Rectangle that has the specified coordinates of its upper-left and lower-right corners.
     *
     * @param left   The x-coordinate of the upper-left corner of the rectangular region.
     * @param top    The y-coordinate of the upper-left corner of the rectangular region.
     * @param right  The x-coordinate of the lower-right corner of the rectangular region.
     * @param bottom The y-coordinate of the lower-right corner of the rectangular region.
     * @return The new Rectangle.
     */
    public static Rectangle2 fromLTRB(int left, int top, int right, int bottom)
    {
        // There is no normalization: right less than left gives a negative width, so
        // fromLTRB(5,0,2,1) has Width -3.
        return new Rectangle2(left, top, right - left, bottom - top);
    }


    /**
     * Determines if the specified point is contained within the rectangular region defined by this Rectangle.
     *
     * @param x The x-coordinate of the point to test
     * @param y the y-coordinate of the point to test
     * @return This method returns true if the point defined by x and y is contained within this Rectangle; otherwise false.
     */
    public boolean contains(int x, int y)
    {
        // Left and top edges are inclusive, right and bottom exclusive. So (0,0,10,10) contains
        // (9,9) but not (10,0), and a zero or negative size contains no point.
        return this.getX() <= x &&
            x < this.getX() + this.getWidth() &&
            this.getY() <= y &&
            y < this.getY() + this.getHeight();
    }


    /**
     * Determines if this rectangle intersects with rect.
     *
     * @param rect The rectangle to test.
     * @return This method returns true if there is any intersection, otherwise false.
     */
    public boolean intersectsWith(Rectangle2 rect)
    {
        // Comparisons are strict, so rectangles that only touch do not intersect here, although
        // intersect returns a zero-size rectangle for them.
        return (rect.getX() < this.getX() + this.getWidth()) &&
            (this.getX() < (rect.getX() + rect.getWidth())) &&
            (rect.getY() < this.getY() + this.getHeight()) &&
            (this.getY() < rect.getY() + rect.getHeight());
    }

    /**
     * Adjusts the location of this rectangle by the specified amount.
     *
     * @param pos Amount to offset the location.
     */
    public void offsetByPoint(Point2 pos)
    {
        this.offset(pos.getX(), pos.getY());
    }

    /**
     * Adjusts the location of this rectangle by the specified amount.
     *
     * @param dx The horizontal offset.
     * @param dy The vertical offset.
     */
    public void offset(int dx, int dy)
    {
        // This mutates the instance in place, so holders of a shared rectangle such as EMPTY see
        // the change.
        setX(getX() + dx);
        setY(getY() + dy);
    }

    /**
     * Checks the equality of two rectangles.
     *
     * @param other The rectangle to comparing with.
     * @return True if two rectangles is equal; otherwise false.
     */
    @Override
	public boolean equals(Object other)
    {
        if (!(other instanceof Rectangle2))
        {
            return (false);
        }
        Rectangle2 that = ((Rectangle2) other).copy();
        return that.getX() == this.getX()
            && that.getY() == this.getY()
            && that.getWidth() == this.getWidth()
            && that.getHeight() == this.getHeight();
    }

    /**
     * Returns the hash code for this instance.
     *
     * @return A 32-bit signed integer that is the hash code for this instance.
     */
    @Override
	public int hashCode()
    {
        // Each field is shifted by a different amount, so swapped width and height usually hash
        // differently. Equal rectangles always hash equally, matching equals.
        return getX() ^
            ((getY() << 13) | (getY() >> 19)) ^
            ((getWidth() << 26) | (getWidth() >> 6)) ^
            ((getHeight() << 7) | (getHeight() >> 25));
    }


    /**
     * Converts the attributes of this {@code Rectangle} to a human-readable string.
     *
     * @return A string that contains the attributes of this {@code Rectangle}.
     */
    @Override
	public String toString()
    {
		// Doubled braces produce literal braces, giving text like "{X=1, Y=2, Width=3, Height=4}"
		// with numbers in the current culture.
		return Strings.format(CultureInfo.getCurrentCulture(), "{{X={0}, Y={1}, Width={2}, Height={3}}}", x, y, width, height);
    }

    /**
     * Copies the contents of the current Rectangle to destObject.
     *
     * @param destObject An object which receives the contents of current rectangle.
     */
    public void copyTo(Rectangle2 destObject)
    {
        // All four fields of an existing instance are overwritten; destObject must not be null.
        destObject.height = this.height;
        destObject.width = this.width;
        destObject.x = this.x;
        destObject.y = this.y;
    }

    public Rectangle2 copy()
    {
        Rectangle2 dest = new Rectangle2();
        copyTo(dest);
        return dest;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     *
     * @return A clone of the current object.
     */
    @Override
	public Object clone()
    {
        // clone and Clone both return an independent Rectangle2 via copy.
        return copy();
    }

    @Override
	public Object Clone()
    {
        return copy();
    }       
}

package com.aspose.email.internal.imaging;

/**
 * A rectangle of pixels with integer location and size. Right is x + width and bottom is y + height (both
 * outside the rectangle). It is a value: copy() and deepClone() give a new one with the same location and
 * size, copyTo() fills another one.
 */
public class Rectangle
{
    private int x;
    private int y;
    private int width;
    private int height;

    public Rectangle()
    {
    }

    public Rectangle(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The overlap of the two rectangles; an empty rectangle (all zero) where they do not overlap.
     */
    public static Rectangle intersect(Rectangle a, Rectangle b)
    {
        int left = Math.max(a.x, b.x);
        int top = Math.max(a.y, b.y);
        int right = Math.min(a.getRight(), b.getRight());
        int bottom = Math.min(a.getBottom(), b.getBottom());
        if (right >= left && bottom >= top)
        {
            return new Rectangle(left, top, right - left, bottom - top);
        }
        return new Rectangle();
    }

    public static boolean areEqual(Rectangle a, Rectangle b)
    {
        return a.x == b.x && a.y == b.y && a.width == b.width && a.height == b.height;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getLeft()
    {
        return x;
    }

    public int getTop()
    {
        return y;
    }

    public int getRight()
    {
        return x + width;
    }

    public int getBottom()
    {
        return y + height;
    }

    public Point getLocation()
    {
        return new Point(x, y);
    }

    /** Whether the two rectangles share some area. */
    public boolean intersectsWith(Rectangle other)
    {
        return other.x < getRight() && x < other.getRight() && other.y < getBottom() && y < other.getBottom();
    }

    /** Moves the rectangle by the point's x and y. */
    public void offset(Point by)
    {
        x += by.getX();
        y += by.getY();
    }

    /**
     * The same area with a width and height that are not negative (a negative one moves the location back by
     * that much).
     */
    public Rectangle normalize()
    {
        int left = width < 0 ? x + width : x;
        int top = height < 0 ? y + height : y;
        return new Rectangle(left, top, Math.abs(width), Math.abs(height));
    }

    public Rectangle copy()
    {
        return new Rectangle(x, y, width, height);
    }

    public Rectangle deepClone()
    {
        return copy();
    }

    public void copyTo(Rectangle target)
    {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }
}

package com.aspose.email.internal.drawing;

/**
 * A rectangle with integer location and size. Right is x + width and bottom is y + height (both
 * outside the rectangle). It is a value: copy(), Clone(), deepClone(), toRectangle(), getBounds(),
 * getRectangle() and getRegion() give a new rectangle with the same location and size.
 */
public class Rectangle2
{
    private int x;
    private int y;
    private int width;
    private int height;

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

    /**
     * The overlap of the two rectangles; an empty rectangle (all zero) where they do not overlap.
     */
    public static Rectangle2 intersect(Rectangle2 a, Rectangle2 b)
    {
        int left = Math.max(a.x, b.x);
        int top = Math.max(a.y, b.y);
        int right = Math.min(a.getRight(), b.getRight());
        int bottom = Math.min(a.getBottom(), b.getBottom());
        if (right >= left && bottom >= top)
        {
            return new Rectangle2(left, top, right - left, bottom - top);
        }
        return new Rectangle2();
    }

    /**
     * Whether inner lies wholly within outer.
     */
    public static boolean contains(Rectangle2 outer, Rectangle2 inner)
    {
        return outer.x <= inner.x && inner.getRight() <= outer.getRight()
                && outer.y <= inner.y && inner.getBottom() <= outer.getBottom();
    }

    public static boolean isEqual(Rectangle2 a, Rectangle2 b)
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

    public int getLeft()
    {
        return x;
    }

    public int getTop()
    {
        return y;
    }

    /** Moves the left edge to value; the width stays, so the rectangle shifts. */
    public void setLeft(int value)
    {
        x = value;
    }

    /** Moves the top edge to value; the height stays, so the rectangle shifts. */
    public void setTop(int value)
    {
        y = value;
    }

    public int getRight()
    {
        return x + width;
    }

    public int getBottom()
    {
        return y + height;
    }

    public Point2 getLocation()
    {
        return new Point2(x, y);
    }

    /**
     * True when width and height are zero and the location is the origin.
     */
    public boolean isEmpty()
    {
        return x == 0 && y == 0 && width == 0 && height == 0;
    }

    /**
     * The same area with a width and height that are not negative (a negative one moves the
     * location back by that much).
     */
    public Rectangle2 normalize()
    {
        int left = width < 0 ? x + width : x;
        int top = height < 0 ? y + height : y;
        return new Rectangle2(left, top, Math.abs(width), Math.abs(height));
    }

    public Rectangle2 copy()
    {
        return new Rectangle2(x, y, width, height);
    }

    public Rectangle2 Clone()
    {
        return copy();
    }

    public Rectangle2 deepClone()
    {
        return copy();
    }

    public Rectangle2 toRectangle()
    {
        return copy();
    }

    public Rectangle2 getBounds()
    {
        return copy();
    }

    public Rectangle2 getRectangle()
    {
        return copy();
    }

    public Rectangle2 getRegion()
    {
        return copy();
    }

    public void copyTo(Rectangle2 target)
    {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    public void cloneTo(Rectangle2 target)
    {
        copyTo(target);
    }

    public boolean equals(Object obj)
    {
        return obj instanceof Rectangle2 && isEqual(this, (Rectangle2) obj);
    }

    public int hashCode()
    {
        return x ^ (y << 13 | y >>> 19) ^ (width << 26 | width >>> 6) ^ (height << 7 | height >>> 25);
    }

    public String toString()
    {
        return "{X=" + x + ",Y=" + y + ",Width=" + width + ",Height=" + height + "}";
    }
}

package com.aspose.email.internal.imaging;

/**
 * A rectangle of pixels with integer location and size. Right is left + width and bottom is
 * top + height (both outside the rectangle). It is a value: copy() gives a new one with the same
 * location and size, copyTo() fills another one.
 */
public class FrameRectangle
{
    private int left;
    private int top;
    private int width;
    private int height;

    public FrameRectangle()
    {
    }

    public FrameRectangle(int left, int top, int width, int height)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * The overlap of the two rectangles; an empty rectangle (all zero) where they do not overlap.
     */
    public static FrameRectangle intersect(FrameRectangle a, FrameRectangle b)
    {
        int l = Math.max(a.left, b.left);
        int t = Math.max(a.top, b.top);
        int r = Math.min(a.getRight(), b.getRight());
        int btm = Math.min(a.getBottom(), b.getBottom());
        if (r >= l && btm >= t)
        {
            return new FrameRectangle(l, t, r - l, btm - t);
        }
        return new FrameRectangle();
    }

    public int getLeft()
    {
        return left;
    }

    public int getTop()
    {
        return top;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getRight()
    {
        return left + width;
    }

    public int getBottom()
    {
        return top + height;
    }

    public Point getLocation()
    {
        return new Point(left, top);
    }

    /** True when location and size are all zero. */
    public boolean isEmpty()
    {
        return left == 0 && top == 0 && width == 0 && height == 0;
    }

    public FrameRectangle copy()
    {
        return new FrameRectangle(left, top, width, height);
    }

    public void copyTo(FrameRectangle target)
    {
        target.left = left;
        target.top = top;
        target.width = width;
        target.height = height;
    }
}

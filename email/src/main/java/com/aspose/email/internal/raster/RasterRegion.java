package com.aspose.email.internal.raster;

/**
 * A region (rectangle) of pixels with integer location and size. Right is x + width and bottom is y + height (both
 * outside the rectangle). It is a value: copy() gives a new one with the same location and size, copyTo()
 * fills another one.
 */
public class RasterRegion
{
    private int x;
    private int y;
    private int width;
    private int height;

    public RasterRegion()
    {
    }

    private RasterRegion(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The overlap of the two rectangles; an empty rectangle (all zero) where they do not overlap.
     */
    public static RasterRegion intersect(RasterRegion a, RasterRegion b)
    {
        int left = Math.max(a.x, b.x);
        int top = Math.max(a.y, b.y);
        int right = Math.min(a.getRight(), b.getRight());
        int bottom = Math.min(a.getBottom(), b.getBottom());
        if (right >= left && bottom >= top)
        {
            return new RasterRegion(left, top, right - left, bottom - top);
        }
        return new RasterRegion();
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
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

    /** True when location and size are all zero. */
    public boolean isEmpty()
    {
        return x == 0 && y == 0 && width == 0 && height == 0;
    }

    public RasterRegion copy()
    {
        return new RasterRegion(x, y, width, height);
    }

    public void copyTo(RasterRegion target)
    {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }
}

package com.aspose.email.internal.drawing;

/**
 * A point with integer coordinates. It is a value: copy(), deepClone() and toPoint() give a new
 * point with the same coordinates.
 */
public class Point2
{
    private int x;
    private int y;

    public Point2()
    {
    }

    public Point2(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * True when the two points differ in x or y.
     */
    public static boolean notEquals(Point2 a, Point2 b)
    {
        return a.x != b.x || a.y != b.y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public Point2 copy()
    {
        return new Point2(x, y);
    }

    public Point2 deepClone()
    {
        return copy();
    }

    public Point2 toPoint()
    {
        return copy();
    }

    public void copyTo(Point2 target)
    {
        target.x = x;
        target.y = y;
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof Point2))
        {
            return false;
        }
        Point2 other = (Point2) obj;
        return x == other.x && y == other.y;
    }

    public int hashCode()
    {
        return x ^ (y << 16 | y >>> 16);
    }

    public String toString()
    {
        return "{X=" + x + ",Y=" + y + "}";
    }
}

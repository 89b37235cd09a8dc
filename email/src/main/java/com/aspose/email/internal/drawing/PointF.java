/*
 * A mutable point with float coordinates. equals compares the two coordinates with ==, hashCode is
 * built from their bit patterns, and toString prints them as {X=x, Y=y}.
 */
package com.aspose.email.internal.drawing;

/**
 * A point with float coordinates. copy() gives a new point with the same coordinates.
 */
public class PointF
{
    private float x;
    private float y;

    public PointF()
    {
    }

    public PointF(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public void setX(float value)
    {
        x = value;
    }

    public float getY()
    {
        return y;
    }

    public void setY(float value)
    {
        y = value;
    }

    public PointF copy()
    {
        return new PointF(x, y);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof PointF))
        {
            return false;
        }
        PointF other = (PointF) obj;
        // Float == makes a NaN coordinate unequal to itself and treats 0.0f and -0.0f as equal.
        return x == other.x && y == other.y;
    }

    public int hashCode()
    {
        // XOR of the two bit patterns is symmetric, so (1, 2) and (2, 1) get the same hash.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    public String toString()
    {
        return "{X=" + x + ", Y=" + y + "}";
    }
}

/*
 * Holds a mutable pair of int coordinates with value copying, equality and hashing for use as a
 * Struct.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.system.Struct;

public class Point extends Struct
{
    private int x;
    private int y;

    public Point()
    {
    }

    public Point(final int x, final int y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * Writes both coordinates into the target, which must be non-null; copy and both clone forms
     * go through here.
     */
    public void copyTo(final Point anotherObject)
    {
        anotherObject.x = x;
        anotherObject.y = y;
    }

    public Point copy()
    {
        final Point anotherPoint = new Point();
        copyTo(anotherPoint);

        return anotherPoint;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean isEqualTo(final Point otherObject)
    {
        return otherObject.x == this.x && otherObject.y == this.y;
    }

    @Override
    public boolean equals(final Object obj)
    {
        // With assertions enabled, a null argument fails here; otherwise the next check returns
        // false.
        assert obj != null;

        if (ObjectUtils.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectUtils.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof Point))
        {
            return false;
        }

        return isEqualTo((Point) obj);
    }

    @Override
    public int hashCode()
    {
        // Example: (1, 2) hashes to 33, as does (0, 33); equal points always hash alike.
        return 31 * x + y;
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(final Object anotherStruct)
    {
        copyTo((Point) anotherStruct);
    }
}

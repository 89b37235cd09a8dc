/*
 * Holds a mutable pair of int coordinates compared by value, and every copying path (copy, clone,
 * Clone, CloneTo) funnels into copyTo, which overwrites the target's fields.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

public class IntPoint2 extends CloneableBase
{


    private int x;
    private int y;

    public IntPoint2()
    {

    }

    public IntPoint2(int x, int y)
    {
        this.x = x;
        this.y = y;
    }


    /**
     * Writes into an existing target instead of allocating; CloneTo reaches here through a cast,
     * so a target that is not an IntPoint2 throws ClassCastException.
     */
    public void copyTo(IntPoint2 target)
    {
        target.x = x;
        target.y = y;
    }

    public IntPoint2 copy()
    {
        IntPoint2 cloned = new IntPoint2();

        this.copyTo(cloned);
        return cloned;
    }

    public Object clone()
    {
        return this.copy();
    }

    private boolean equalsPoint(IntPoint2 other)
    {
        return other.x == this.x && other.y == this.y;
    }

    public boolean equals(Object abstractOther)
    {
        assert abstractOther != null;

        if (ObjectHelper.isSameReference(null, abstractOther))
            return false;

        if (ObjectHelper.isSameReference(this, abstractOther))
            return true;

        if (!(abstractOther instanceof IntPoint2))
            return false;

        IntPoint2 other = (IntPoint2) abstractOther;


        return this.equalsPoint(other);
    }

    public int hashCode()
    {

        // Example: (2, 3) hashes to 31*2+3 = 65; distinct points can collide, such as (0, 31) and
        // (1, 0), which both give 31.
        return 31 * x + y;
    }

    @Override public Object Clone()
    {
        return this.copy();
    }

    @Override public void CloneTo(Object objTarget)
    {
        this.copyTo((IntPoint2) objTarget);
    }
}

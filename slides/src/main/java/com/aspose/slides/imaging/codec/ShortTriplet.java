/*
 * Stores three 16-bit values x, y and z, with shallow copy and value equality over all three.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

public class ShortTriplet extends ChartObjectBase
{
    public short y;
    public short x;
    public short z;

    public ShortTriplet()
    {
    }

    public ShortTriplet(short x, short y, short z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Each int is narrowed by a cast that keeps the low 16 bits, so 70000 becomes 4464 and 40000
     * becomes -25536.
     */
    public ShortTriplet(int x, int y, int z)
    {
        this((short)x, (short)y, (short)z);
    }


    /**
     * startIndex counts triplets, not elements: index 2 reads array elements 6, 7 and 8 as x, y
     * and z, so the array needs at least startIndex * 3 + 3 elements.
     */
    public static ShortTriplet fromArray(short[] array, int startIndex)
    {
        return new ShortTriplet(array[startIndex * 3], array[startIndex * 3 + 1], array[startIndex * 3 + 2]);
    }

    public void copyTo(ShortTriplet c)
    {
        c.y = this.y;
        c.x = this.x;
        c.z = this.z;
    }

    public ShortTriplet copy()
    {
        ShortTriplet c = new ShortTriplet();
        copyTo(c);
        return c;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameAs(ShortTriplet that)
    {
        if (!(that.y == this.y
                && that.x == this.x
                && that.z == this.z))
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; otherwise the next check returns
        // false.
        assert obj != null;
        if (NumberComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (NumberComparer.referenceEquals(this, obj))
        {
            return true;
        }
        return !(!(obj instanceof ShortTriplet)) && sameAs((ShortTriplet) obj);

    }

    public static boolean areEqual(ShortTriplet first, ShortTriplet second)
    {
        return first.equals(second);
    }


    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // An object that is not a ShortTriplet throws ClassCastException.
        copyTo((ShortTriplet) obj);
    }
}

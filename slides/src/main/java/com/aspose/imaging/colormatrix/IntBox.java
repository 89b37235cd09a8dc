/*
 * Holds a mutable integer box given by left, top, right and bottom edges, with field-by-field
 * copying and equality; copy, clone and Clone all return a new instance filled by copyTo.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

class IntBox extends ChartObjectBase
{
    public int left;
    public int top;
    public int right;
    public int bottom;

    public IntBox()
    {
	    
    }

    public void copyTo(IntBox box)
    {
        box.left = left;
        box.top = top;
        box.right = right;
        box.bottom = bottom;
    }

    public IntBox copy()
    {
        IntBox box = new IntBox();
        copyTo(box);
        return box;
    }
    
    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean equalsFields(IntBox other)
    {
        return other.left == left &&
            other.top == top &&
            other.right == right &&
            other.bottom == bottom;
    }

    @Override
	public boolean equals(Object obj)
    {
        // With assertions enabled a null argument throws AssertionError; otherwise the reference
        // check below returns false.
        assert obj != null;
        if (NumberComparer.referenceEquals(null, obj)) return false;
        if (NumberComparer.referenceEquals(this, obj)) return true;
        if (!(obj instanceof IntBox)) return false;
        return equalsFields((IntBox) obj);
    }

    public static boolean areEqual(IntBox left, IntBox right)
    {
        // Calls equals on left, so left must not be null.
        return left.equals(right);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // Throws ClassCastException when obj is not an IntBox.
        copyTo((IntBox) obj);
    }
}

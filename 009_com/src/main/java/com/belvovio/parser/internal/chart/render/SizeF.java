package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.graphics2.HashCodeUtils;
import com.belvovio.parser.internal.chart.render.internal.runtime.CloneableBase;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

/**
 * Stores an ordered pair of floating-point numbers, typically the width and height of a rectangle.
 */
class SizeF extends CloneableBase
{
    /**
     *  The vertical component of this SizeF structure.
     */
    private double private_Height;

    /**
     *  The horizontal component of this SizeF structure.
     */
    private double private_Width;

    /**
     * Both components start at 0.
     */
    public SizeF()
    {
    }

    public final double getHeight() {
        return this.private_Height;
    }

    public final void setHeight(double value) {
        this.private_Height = value;
    }

    public final double getWidth() {
        return this.private_Width;
    }

    public final void setWidth(double value) {
        this.private_Width = value;
    }

    /**
     * Initializes a new instance of this structure using the specified floating-point values.
     * @param width The horizontal component of this SizeF.
     * @param height The vertical component of this SizeF.
     */
    public SizeF(double width, double height)
    {
        // Arguments are width then height, even though the fields are assigned in the other order.
        this.private_Height = height;
        this.private_Width = width;
    }

    @Override
    public String toString() {
        // Each component is shown with one decimal, e.g. width 12.5 and height 3 give "Width =
        // 12.5 Height = 3.0".
        return StringHelper.format("Width = {0:0.0} Height = {1:0.0}", this.private_Width, this.private_Height);
    }

    /**
     * Overwrites both components of the target, which must not be null.
     */
    public void copyTo(SizeF otherItem) {
        otherItem.private_Height = this.private_Height;
        otherItem.private_Width = this.private_Width;
    }

    public SizeF copy() {
        SizeF newCopy = new SizeF();
        copyTo(newCopy);
        return newCopy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(SizeF otherItem) {
        // Uses == on doubles, so a size holding NaN never equals another instance, not even its
        // own copy.
        if (!(otherItem.private_Height == this.private_Height)) {
            return false;
        }
        if (!(otherItem.private_Width == this.private_Width)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashOf(this.private_Height, this.private_Width);
    }

    @Override
    public boolean equals(Object obj) {
        // Null is never equal; the same reference is always equal.
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof SizeF)) {
            return false;
        }
        return isEqualTo((SizeF)obj);
    }

    /**
     * Clone and clone both return a new copy made by copy().
     */
    @Override
    public Object Clone() {
        return copy();
    }
}

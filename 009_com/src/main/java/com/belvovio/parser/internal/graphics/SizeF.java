/*
 * Holds a mutable float width and height with value semantics. A SizeF is created directly or by
 * Size2.toSizeF, changed through its setters, and compared in two ways. The static isEqual
 * compares the fields alone, while equals also requires both objects to have the same type as
 * reported by ObjectHelper. Copies come from copy and copyTo, which Clone and CloneTo also use for
 * the ValueHolder contract.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.imaging.graphics.system.objects.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Represents the width and height of a rectangular region as floating point values.
 */
@Attribute2
public class SizeF extends ValueHolder {
    /**
     * Because SizeF has setters, getEmpty returns a copy of this instance. Changing the returned
     * size then leaves the shared zero value untouched.
     */
    private static final SizeF empty = new SizeF();

    // //////////////////////////////////////////////////////////////////////////
    // Fields
    // //////////////////////////////////////////////////////////////////////////

    private float width;
    private float height;

    // //////////////////////////////////////////////////////////////////////////
    // ctor
    // //////////////////////////////////////////////////////////////////////////

    public SizeF() {
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Default
    // //////////////////////////////////////////////////////////////////////////

    public static SizeF getEmpty() {
        return empty.copy();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Properties
    // //////////////////////////////////////////////////////////////////////////

    public boolean isEmpty() {
        // The comparison is exact: -0.0f counts as zero, while any tiny value or NaN makes the
        // size non-empty.
        return this.width == 0 && this.height == 0;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Methods
    // //////////////////////////////////////////////////////////////////////////

    public static boolean isEqual(SizeF size1, SizeF size2) {
        // Fields are compared with float ==, so 0.0f equals -0.0f, and a NaN field makes two sizes
        // unequal even when one is compared with itself.
        return size1.width == size2.width && size1.height == size2.height;
    }

    public static boolean isNotEqual(SizeF size1, SizeF size2) {
        return !isEqual(size1, size2);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Additional methods
    // //////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SizeF)) {
            return false;
        }


        SizeF other = (SizeF) obj;
        // Beyond the fields, the types obtained from ObjectHelper.getType must match by isSame.
        // Two objects that isEqual accepts can therefore still be unequal here.
        return other.width == this.width && other.height == this.height &&
                ObjectHelper.getType(other).isSame(ObjectHelper.getType(this));
    }

    @Override
    public int hashCode() {
        // Each dimension is truncated to int before the XOR. A 2.7 by 3.9 size and a 2.1 by 3.2
        // size both hash to 2 ^ 3 = 1, and any size under 1 by 1 hashes to 0.
        return (int) (this.width) ^ (int) (this.height);
    }

    @Override
    public String toString() {
        // Each number is rendered by FloatBits.toString in the format culture, giving the form
        // {Width=..., Height=...}.
        return StringHelper.joinWithSeparator(
                new String[]{
                        "{Width=", FloatBits.toString(this.width, CultureInfo.getFormatCulture()),
                        ", Height=", FloatBits.toString(this.height, CultureInfo.getFormatCulture()), "}"});
    }

    // //////////////////////////////////////////////////////////////////////////
    // Copy functionality
    // //////////////////////////////////////////////////////////////////////////

    public void copyTo(SizeF dest) {
        dest.width = this.width;
        dest.height = this.height;
    }

    public SizeF copy() {
        // The copy starts as a zero size, and copyTo then overwrites both fields.
        SizeF result = new SizeF();
        copyTo(result);
        return result;
    }

    // //////////////////////////////////////////////////////////////////////////
    // ValueHolder methods
    // //////////////////////////////////////////////////////////////////////////

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // A dest that is not a SizeF fails here with ClassCastException from the cast.
        copyTo((SizeF) dest);
    }
}

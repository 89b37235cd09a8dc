package com.aspose.email.internal.drawing;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.FloatHelper;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.geom.FloatDimension2D;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Struct;

import java.awt.geom.Dimension2D;

// structure SizeF

/**
 * Stores an ordered pair of floats, which generally specify the width and height.
 */
@ClassMarker
public class SizeF extends Struct {

    /**
     * Holds float sides in a Dimension2D. The getters narrow its double results back to float.
     */
    private Dimension2D dimension;

    /**
     * Initializes a new instance of SizeF structure.
     */
    public SizeF() {
        this.dimension = new FloatDimension2D(0.0F, 0.0F);
    }

    /**
     * Initializes a new instance of the SizeF class from the specified
     * dimensions.
     *
     * @param width  The width component of the new SizeF.
     * @param height The height component of the new SizeF.
     */
    public SizeF(float width, float height) {
        // Starts at zero and then sets both sides.
        this.dimension = new FloatDimension2D(0.0F, 0.0F);
        this.dimension.setSize(width, height);
    }

    /**
     * Gets or sets the horizontal component of this SizeF structure.
     */
    public float getWidth() {
        return (float) this.dimension.getWidth();
    }

    public void setWidth(float value) {
        // Each setter rewrites both sides and keeps the other side's current value.
        this.dimension.setSize(value, this.dimension.getHeight());
    }

    /**
     * Gets or sets the vertical component of this SizeF structure.
     */
    public float getHeight() {
        return (float) this.dimension.getHeight();
    }

    public void setHeight(float value) {
        this.dimension.setSize(this.dimension.getWidth(), value);
    }

    @Override
    public int hashCode() {
        // Each side is truncated to int before the XOR, so 2.3x5.9 and 2.9x5.1 both hash to 2^5 =
        // 7. Sizes that are equal still always hash alike.
        return (int) getWidth() ^ (int) getHeight();
    }

    @Override
    public String toString() {
        // Invariant culture keeps the decimal separator independent of the default locale.
        return StringHelper.format("{{Width={0}, Height={1}}}",
                new Object[]{FloatHelper.toString(getWidth(), CultureInfo.invariant()),
                FloatHelper.toString(getHeight(), CultureInfo.invariant())});
    }

    public void copyTo(SizeF target) {
        target.setWidth(this.getWidth());
        target.setHeight(this.getHeight());
    }

    public SizeF copy() {
        SizeF clone = new SizeF();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean isEqualTo(SizeF that) {
        // Plain float comparison. A NaN side makes a size unequal to itself, while 0.0 and -0.0
        // compare equal.
        return that.getWidth() == this.getWidth() && that.getHeight() == this.getHeight();
    }

    @Override
    public boolean equals(Object obj) {

        assert obj != null;

        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof SizeF)) {
            return false;
        }

        return isEqualTo((SizeF) obj);
    }

    /**
     * Stores an empty SizeF.
     */
    public static SizeF Empty = new SizeF();

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // Throws ClassCastException if the target is not a SizeF.
        this.copyTo((SizeF) obj);
    }
} // SizeF

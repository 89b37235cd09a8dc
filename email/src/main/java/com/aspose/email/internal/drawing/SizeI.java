package com.aspose.email.internal.drawing;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Struct;

import java.awt.Dimension;

// structure SizeI

/**
 * Stores an ordered pair of integers, which generally specify the width and height.
 */
@ClassMarker
public class SizeI extends Struct {

    /**
     * Backed by java.awt.Dimension, whose int fields are set directly. Negative and zero sides are
     * kept without checks.
     */
    private Dimension dimension;

    /**
     * Initializes a new instance of SizeI structure.
     */
    public SizeI() {
        dimension = new Dimension(0, 0);
    }

    /**
     * Initializes a new instance of the SizeI class from the specified
     * dimensions.
     *
     * @param width  The width component of the new SizeI.
     * @param height The height component of the new SizeI.
     */
    public SizeI(int width, int height) {
        this.dimension = new Dimension(width, height);
    }

    /**
     * Gets or sets the horizontal component of this SizeI structure.
     */
    public int getWidth() {
        return this.dimension.width;
    }

    public void setWidth(int value) {
        this.dimension.width = value;
    }

    /**
     * Gets or sets the vertical component of this SizeI structure.
     */
    public int getHeight() {
        return this.dimension.height;
    }

    public void setHeight(int value) {
        this.dimension.height = value;
    }

    @Override
    public int hashCode() {
        // XOR of the two sides, so swapped sizes collide: 3x5 and 5x3 both hash to 6, and any
        // square hashes to 0.
        return getWidth() ^ getHeight();
    }

    @Override
    public String toString() {
        // Doubled braces give literal braces, e.g. 3 by 5 prints "{Width=3, Height=5}".
        return StringHelper.format("{{Width={0}, Height={1}}}", new Object[]{getWidth(), getHeight()});
    }

    public void copyTo(SizeI target) {
        target.setWidth(this.getWidth());
        target.setHeight(this.getHeight());
    }

    public SizeI copy() {
        // The copy gets its own Dimension, starting at zero and then taking both sides.
        SizeI clone = new SizeI();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean isEqualTo(SizeI that) {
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
        // Any non-SizeI, including a SizeF with the same numbers, compares unequal.
        if (!(obj instanceof SizeI)) {
            return false;
        }

        return isEqualTo((SizeI) obj);
    }

    public static boolean areEqual(SizeI sizeI1, SizeI sizeI2) {
        // The first argument must not be null. A null second argument gives false.
        return sizeI1.equals(sizeI2);
    }

    /**
     * Stores an empty SizeI.
     */
    public static SizeI Empty = new SizeI();

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // Throws ClassCastException if the target is not a SizeI.
        this.copyTo((SizeI) obj);
    }
} // SizeI

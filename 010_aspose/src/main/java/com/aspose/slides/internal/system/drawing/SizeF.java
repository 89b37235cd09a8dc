package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.internal.awt.geom.path.impl.Dimension2DImpl;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.concurrency.SkipMapping;

import java.awt.geom.Dimension2D;

/**
 * Mutable float width and height with value equality. Instances are not shared by the copy
 * methods.
 */
@ApiExperimental
public class SizeF extends ChartObjectBase {
    private float width;
    private float height;

    /**
     * Represents a SizeF that has Width and Height values of zero.
     */
    public static SizeF EMPTY = new SizeF();

    public SizeF() {
    }

    /**
     * Gives the same result as sum.
     */
    public static SizeF add(SizeF sizeF1, SizeF sizeF2) {
        return new SizeF(sizeF1.getWidth() + sizeF2.getWidth(), sizeF1.getHeight() + sizeF2.getHeight());
    }

    /**
     * Uses float ==, so NaN never compares equal and 0.0 equals -0.0. equals behaves the same way.
     */
    public static boolean equal(SizeF s1, SizeF s2) {
        return (s1.getWidth() == s2.getWidth()) && (s1.getHeight() == s2.getHeight());
    }

    public static boolean notEqual(SizeF s1, SizeF s2) {
        return (s1.getWidth() != s2.getWidth()) || (s1.getHeight() != s2.getHeight());
    }

    /**
     * Gives the same result as subtract.
     */
    public static SizeF difference(SizeF s1, SizeF s2) {
        return new SizeF(s1.getWidth() - s2.getWidth(), s1.getHeight() - s2.getHeight());
    }

    public static PointF toPointF(SizeF sizeF) {
        return new PointF(sizeF.getWidth(), sizeF.getHeight());
    }

    public SizeF(PointF pt) {
        width = pt.getX();
        height = pt.getY();
    }

    public SizeF(SizeF size) {
        width = size.getWidth();
        height = size.getHeight();
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Tests to see whether the size has zero width and height.
     *
     * @return Indicates whether the size has zero width and height.
     */
    @SkipMapping(value = false)
    public boolean isEmpty() {
        return width == 0.0 && height == 0.0;
    }

    /**
     * Represents the horizontal component of this Size.
     *
     * @return Represents the horizontal component of this Size.
     */
    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    /**
     * Represents the vertical component of this Size.
     *
     * @return Represents the vertical component of this Size.
     */
    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    @Override
    public int hashCode() {
        // Truncates each dimension toward zero, so 1.2x3.7 and 1.9x3.1 share the hash 1^3 = 2.
        // Sizes equal under == always get equal hashes.
        return ((int) width) ^ ((int) height);
    }

    /**
     * Returns a PointF based on the dimensions of this Size.
     */
    public PointF asPointF() {
        return new PointF(width, height);
    }

    /**
     * Returns a new instance of ImageSize
     */
    public ImageSize toSize() {

        // Truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
        int w = (int) width;
        int h = (int) height;

        return new ImageSize(w, h);
    }

    /**
     * Returns a <see cref="string"/> that represents this <see cref="SizeF"/>.
     */
    @Override
    public String toString() {
        return StringHelper.format(
                "{{Width={0}, Height={1}}}",
                FloatUtil.toStringWithProvider(width, CultureInfo.invariant()),
                FloatUtil.toStringWithProvider(height, CultureInfo.invariant()));
    }

    /**
     * Adds the width and height of one Size structure to the width and height of another Size structure.
     *
     * @return Sum of both structures.
     */
    public static SizeF sum(SizeF sz1, SizeF sz2) {
        return new SizeF(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    /**
     * Subtracts the width and height of one Size structure from the width and height of another Size structure.
     *
     * @return Returns the result of the subtraction.
     */
    public static SizeF subtract(SizeF sz1, SizeF sz2) {
        return new SizeF(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    /**
     * Converts the specified {@link java.awt.geom.Dimension2D} object to a {@link SizeF} object.
     */
    public static SizeF fromDimension(Dimension2D size) {
        // A null input gives a zero size, not null. toDimension does the reverse and maps null to
        // null.
        if (size == null)
            return new SizeF(0, 0);

        return new SizeF((float) size.getWidth(), (float) size.getHeight());
    }

    /**
     * Converts the specified {@link SizeF} object to a {@link java.awt.geom.Dimension2D} object.
     */
    public static Dimension2D toDimension(SizeF size) {
        if (size == null)
            return null;

        return new Dimension2DImpl(size.getWidth(), size.getHeight());
    }

    /**
     * Overwrites target in place; target must not be null.
     */
    public void copyTo(SizeF target) {
        target.width = width;
        target.height = height;
    }

    public SizeF copy() {
        SizeF that = new SizeF();
        copyTo(that);
        return that;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsValue(SizeF other) {
        return other.width == width && other.height == height;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; otherwise the next line returns
        // false.
        assert obj != null;
        if (NumberComparer.referenceEquals(null, obj)) return false;
        if (NumberComparer.referenceEquals(this, obj)) return true;
        if (!(obj instanceof SizeF)) return false;
        return equalsValue((SizeF) obj);
    }

    /**
     * lhs must not be null.
     */
    public static boolean areEqual(SizeF lhs, SizeF rhs) {
        return lhs.equals(rhs);
    }


    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object un) {
        copyTo((SizeF) un);
    }


}

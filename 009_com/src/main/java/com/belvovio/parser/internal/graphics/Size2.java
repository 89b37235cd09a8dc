/*
 * Holds an integer width and height with value semantics. A Size2 is built from two ints, from a
 * Point2's X and Y, or from a SizeF through fromSizeF, and it can be turned back into a SizeF with
 * toSizeF. Size2 offers no setters, so after construction the only way to change its fields is
 * copyTo writing into another instance. Equality and hashing use only the two fields, and Clone
 * and CloneTo forward to copy and copyTo for the ValueHolder contract.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.imaging.graphics.system.math.AbsMath;
import com.belvovio.parser.internal.core.imaging.graphics.system.objects.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Represents the width and height of a rectangular region.
 */
@Attribute2
public class Size2 extends ValueHolder {
    /**
     * This shared zero instance is never handed out directly; getEmpty returns a fresh copy on
     * each call.
     */
    private static final Size2 empty = new Size2();

    // //////////////////////////////////////////////////////////////////////////
    // Fields
    // //////////////////////////////////////////////////////////////////////////

    private int width;
    private int height;

    // //////////////////////////////////////////////////////////////////////////
    // ctor
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Creates new empty Size2.
     */
    public Size2() {
    }

    /**
     * Creates new Size2 from specified point.
     *
     * @param pt The point
     */
    public Size2(Point2 pt) {
        // X becomes the width and Y the height, so point (3, 4) gives a 3 by 4 size.
        this.width = pt.getX();
        this.height = pt.getY();
    }

    /**
     * Creates new Size2 with specified size.
     *
     * @param width  The width
     * @param height The height
     */
    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Default
    // //////////////////////////////////////////////////////////////////////////

    public static Size2 getEmpty() {
        return empty.copy();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Properties
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Gets a value indicating whether this Size2 is empty.
     *
     * @return true if Width and Height are zero; otherwise, false.
     */
    public boolean isEmpty() {
        // Only exactly 0 by 0 counts as empty. A 0 by 5 size or a negative size is not empty,
        // unlike RectangleF.isEmpty, which treats any width or height that is not positive as
        // empty.
        return this.width == 0 && this.height == 0;
    }

    /**
     * Gets width.
     *
     * @return the width
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets height.
     *
     * @return the height
     */
    public int getHeight() {
        return this.height;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Methods
    // //////////////////////////////////////////////////////////////////////////

    public static SizeF toSizeF(Size2 size) {
        // Each int is widened to float. Magnitudes above 16777216 may round to the nearest
        // representable float.
        return new SizeF(size.width, size.height);
    }

    public static Size2 fromSizeF(SizeF size) {
        // How fractions and out-of-range values become ints is decided entirely by AbsMath.toInt.
        return new Size2(AbsMath.toInt(size.getWidth()), AbsMath.toInt(size.getHeight()));
    }

    // //////////////////////////////////////////////////////////////////////////
    // Additional methods
    // //////////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // The instanceof test also returns false for null.
        if (!(obj instanceof Size2)) {
            return false;
        }


        Size2 other = (Size2) obj;
        // Only the fields are compared, with no runtime-type check, unlike SizeF.equals.
        return other.width == this.width && other.height == this.height;
    }

    @Override
    public int hashCode() {
        // Equal sizes give equal hashes, but swapped dimensions collide: 3 by 5 and 5 by 3 both
        // give 3 ^ 5 = 6, and every square size gives 0.
        return this.width ^ this.height;
    }

    @Override
    public String toString() {
        // The text is formatted with the culture from CultureInfo.getFormatCulture().
        return StringHelper.formatWithProvider(
                CultureInfo.getFormatCulture(), "{{Width={0}, Height={1}}}", this.width, this.height);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Copy functionality
    // //////////////////////////////////////////////////////////////////////////

    public void copyTo(Size2 dest) {
        // copyTo overwrites both fields of dest, which must not be null.
        dest.width = this.width;
        dest.height = this.height;
    }

    public Size2 copy() {
        Size2 result = new Size2();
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
        // A dest that is not a Size2 fails here with ClassCastException from the cast.
        copyTo((Size2) dest);
    }
}

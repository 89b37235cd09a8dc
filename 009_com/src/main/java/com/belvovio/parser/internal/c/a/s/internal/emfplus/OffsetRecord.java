package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.core.drawing.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.SingleParser;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.StringHelper;

/**
 * Offset record carrying horizontal and vertical offsets.
 */
public class OffsetRecord extends AbstractFlagsRecord {

    private float dx;
    private float dy;

    public OffsetRecord() {
        setType((short) 16437);
    }

    public OffsetRecord(EmfPlusRecord other) {
        super(other);
    }

    /// <summary>
    /// A 32-bit floating-point value that specifies the horizontal offset
    /// </summary>
    public final float getDx() {
        return this.dx;
    }

    /**
     * Stored without any check, so NaN and infinities are kept.
     */
    public final void setDx(float value) {
        this.dx = value;
    }

    /// <summary>
    /// A 32-bit floating-point value that specifies the vertical offset
    /// </summary>
    public final float getDy() {
        return this.dy;
    }

    public final void setDy(float value) {
        this.dy = value;
    }

    /// <summary>
    /// Determines if object is equal to another object of the same type.
    /// </summary>
    /// <param name="other">Another object to compare.</param>
    /// <returns>A value indicating whether object is equal to another object of the same type.</returns>
    protected final boolean isEqualTo(OffsetRecord other) {
        // Compares only dx and dy through SingleParser. Header fields are not part of this check.
        return (SingleParser.areEqual(dx, other.dx) && SingleParser.areEqual(dy, other.dy));
    }

    /// <summary>
    /// Determines whether the specified object is equal to this instance.
    /// </summary>
    /// <param name="obj">The object to compare with this instance.</param>
    /// <returns>
    /// <c>true</c> if the specified object is equal to this instance; otherwise, <c>false</c>.
    /// </returns>
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this)) {
            return false;
        }
        return this.isEqualTo((OffsetRecord) obj);
    }

    /// <summary>
    /// Returns a hash code for this instance.
    /// </summary>
    /// <returns>
    /// A 32-bit signed integer that is the hash code for this instance.
    /// </returns>
    @Override
    public int hashCode() {
        // Hashes only the two offsets, matching isEqualTo.
        int result = 0;
        result = (result * 397) ^ SingleParser.getHashCode(dx);
        result = (result * 397) ^ SingleParser.getHashCode(dy);
        return result;
    }

    /// <summary>
    /// returns a string that represents the current object.
    /// </summary>
    /// <returns>A string that represents the current object.</returns>
    @Override
    public String toString() {
        return StringHelper.format(
                "{0}, Dx: {1}, Dy: {2}",
                super.toString(),
                dx,
                dy);
    }

    @Override
    public int computeDataSize() {
        // Two 4-byte floats, so getRecordSize returns 20.
        return 4 + 4;
    }
}

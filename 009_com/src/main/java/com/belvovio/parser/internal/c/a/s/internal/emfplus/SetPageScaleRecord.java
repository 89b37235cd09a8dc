package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.core.drawing.shared.internal.enums.UnitType;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ConstantValue;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.SingleParser;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.StringHelper;

/// Specifies a scaling transformation that translates from page coordinates
/// to device coordinates.
public class SetPageScaleRecord extends AbstractRecord2 {

    private float pageScale;

    public SetPageScaleRecord() {
        setType((short) 16432);
    }

    public SetPageScaleRecord(EmfPlusRecord other) {
        super(other);
    }

    /// <summary>
    /// A unit of measure as defined by the UnitType enumeration.
    /// </summary>
    public final int getPageUnit() {
        // The page unit lives in the low byte of flags, unlike DrawImageRecord, which reads it
        // from the high byte.
        return this.getLowFlags() & 0xFF;
    }

    /// <summary>
    /// A 32-bit floating-point value that defines the scaling
    /// factor that translates from page coordinates to device coordinates.
    /// </summary>
    public final float getPageScale() {
        return this.pageScale;
    }

    /**
     * Stored without any range check, so zero and negative scales are accepted.
     */
    public final void setPageScale(float value) {
        this.pageScale = value;
    }

    /// <summary>
    /// Determines if object is equal to another object of the same type.
    /// </summary>
    /// <param name="other">Another object to compare.</param>
    /// <returns>A value indicating whether object is equal to another object of the same type.</returns>
    protected final boolean isEqualTo(SetPageScaleRecord other) {
        // Adds a float comparison of the page scale to the base check.
        return (super.isEqualTo(other) && SingleParser.areEqual(getPageScale(), other.getPageScale()));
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
        return this.isEqualTo((SetPageScaleRecord) obj);
    }

    /// <summary>
    /// Returns a hash code for this instance.
    /// </summary>
    /// <returns>
    /// A 32-bit signed integer that is the hash code for this instance.
    /// </returns>
    @Override
    public int hashCode() {
        int result = 0;
        result = (result * 397) ^ (super.hashCode());
        result = (result * 397) ^ SingleParser.getHashCode(getPageScale());
        return result;
    }

    /// <summary>
    /// returns a string that represents the current object.
    /// </summary>
    /// <returns>A string that represents the current object.</returns>
    @Override
    public String toString() {
        // Shows the unit by its UnitType name rather than as a number.
        return StringHelper.format(
                "{0}, PageUnit: {1}, PageScale: {2}",
                super.toString(),
                ConstantValue.getName(UnitType.class, getPageUnit()),
                pageScale);
    }

    @Override
    public int computeDataSize() {
        // Only the 4-byte scale is data, because the unit is carried in flags. getRecordSize
        // therefore returns 16.
        return 4;
    }
}

/*
 * Holds an EMF+ arc record: a start angle, a sweep angle and a bounding rectangle, plus flag bits
 * read from the shared header. The setters normalise or range-check the angles, and
 * computeDataSize feeds EmfPlusRecord.getRecordSize. Equality and hashing use only the three arc
 * fields.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.core.drawing.shared.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.SingleParser;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.StringHelper;

/// Specifies an arc defined by a rectangle and a start and sweep angle
/// in degrees.
public class DrawArcRecord extends AbstractShapeRecord {

    private float startAngle;
    private float sweepAngle;
    private com.belvovio.parser.internal.core.drawing.shared.internal.geometry.RectangleData rect;

    public DrawArcRecord() {
        // Records built this way carry type 16401; the copying constructor takes the type from the
        // source record instead.
        setType((short) 16401);
    }

    public DrawArcRecord(EmfPlusRecord other) {
        super(other);
    }

    /// <summary>
    /// Determines if compressed (16-bit) versus uncompressed (32-bit) structures are used.
    /// </summary>
    public final boolean isCompressed() {
        // Tests mask 1 << 14, that is 0x4000, so flags 0x4000 give true and 0x3FFF give false.
        return isFlagSet(14);
    }

    public final byte getFlags4() {
        return getFlagsByte();
    }

    public final float getStartAngle() {
        return startAngle;
    }

    public final void setStartAngle(float value) {
        // A negative angle gets one 360 added, so -90 is stored as 270, while -450 only becomes
        // -90 and stays negative.
        if (value < 0.0) {
            value = 360.0f + value;
        }

        startAngle = value;
    }

    public final float getSweepAngle() {
        return sweepAngle;
    }

    public final void setSweepAngle(float value) {
        // Both limits are inclusive, so -360 and 360 are accepted and 360.5 throws.
        if (value < -360.0f || value > 360.0f) {
            throw new ArgumentOutOfRangeException("value");
        }

        sweepAngle = value;
    }

    public final com.belvovio.parser.internal.core.drawing.shared.internal.geometry.RectangleData getRect() {
        return rect;
    }

    public final void setRect(com.belvovio.parser.internal.core.drawing.shared.internal.geometry.RectangleData value) {
        rect = value;
    }

    /**
     * Header fields such as type and flags are not compared, only the two angles and the
     * rectangle.
     */
    protected final boolean isEqualTo(DrawArcRecord other) {
        return (
                SingleParser.areEqual(startAngle, other.startAngle) && SingleParser.areEqual(sweepAngle, other.sweepAngle) && ObjectUtil.areEqual(rect, other.rect));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Requires identical runtime types, so a subclass instance never equals a DrawArcRecord.
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this)) {
            return false;
        }
        return this.isEqualTo((DrawArcRecord) obj);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = (result * 397) ^ SingleParser.getHashCode(startAngle);
        result = (result * 397) ^ SingleParser.getHashCode(sweepAngle);
        result = (result * 397) ^ (rect != null ? rect.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringHelper.format(
                "{0}, StartAngle: {1}, SweepAngle: {2}, RectData: {3}",
                super.toString(),
                startAngle,
                sweepAngle,
                getRect());
    }

    @Override
    public int computeDataSize() {
        // Two 4-byte floats plus the rectangle's own size. If the rectangle reports 16 bytes this
        // is 24, and getRecordSize adds the 12-byte header to give 36.
        return 4 + 4 + getRect().computeDataSize();
    }
}

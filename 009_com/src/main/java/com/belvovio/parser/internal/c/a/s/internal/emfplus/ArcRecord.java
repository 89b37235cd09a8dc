package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.exceptions2.InvalidValueException;
import com.belvovio.parser.internal.c.a.s.internal.gl.RectangleData;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.SingleParser;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * Draws an elliptical arc that represents a portion of an ellipse represents
 * the EMF+ Arc Record.
 */
public class ArcRecord extends AbstractShapeRecord {
    /*  The rectangle data of the arc.
     */
    private RectangleData rectangleData;
    /**
     * Compared and hashed through SingleParser helpers rather than == and Float.hashCode.
     */
    private float startAngle;
    
    
    /*  The angle, in degrees measured counterclockwise from the x-axis,
     *  between the starting point and ending point of the arc.
     */
    private float sweepAngle;

    /**
     * Initializes a new instance of the {@link ArcRecord} class.
     */
    public ArcRecord() {
        // Only this constructor sets the record type; the one taking a previous record leaves it
        // to the base.
        setType((short) 16402);
    }

    /**
     * Initializes a new instance of the {@link ArcRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public ArcRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets the size of the record data in bytes: 16 when the integer format flag
     * is set, 24 otherwise.
     */
    @Override
    public int getDataSize() {
        // Derived from the integer-format flag, not from a stored value: 16 when the flag is set,
        // 24 when it is clear. getSize is always 12 more, giving 28 and 36.
        return isIntegerFormat() ? 16 : 24;
    }

    /*  Accepts only the data size that matches the current format.
     */
    @Override
    public void setDataSize(int value) {
        // Only the size matching the current flag is accepted. The flag must therefore be set
        // before the size, or a matching value still throws InvalidValueException.
        if (!isIntegerFormat() && value == 24) {
            super.setSize(value);
        } else if (isIntegerFormat() && value == 16) {
            super.setSize(value);
        } else {
            throw new InvalidValueException("Invalid value");
        }
    }

    /**
     * Reads flag index 14. getDataSize, setDataSize, getSize and setSize all depend on it.
     */
    public final boolean isIntegerFormat() {
        return isFlagSet(14);
    }

    public final byte getTypeByte() {
        return getFlagsByte();
    }

    @Override
    public int getSize() {
        // Computed from the flag each time, so changing the flag changes the reported size without
        // any setter call.
        return !isIntegerFormat() ? 36 : 28;
    }

    @Override
    public void setSize(int value) {
        // Same ordering rule as setDataSize: set the integer-format flag first, then the matching
        // size of 28 or 36.
        if (!isIntegerFormat() && value == 36) {
            super.setSize(value);
        }
        else if (isIntegerFormat() && value == 28) {
            super.setSize(value);
        }
        else {
            throw new InvalidValueException("Invalid value");
        }
    }

    /**
     * Gets the angle, in degrees measured counterclockwise from the x-axis, to the
     * line that defines the starting point of the arc.
     *
     * @return The angle, in degrees measured counterclockwise from the x-axis, to
     * the line that defines the starting point of the arc.
     */
    public final float getStartAngle() {
        return startAngle;
    }

    /**
     * Sets the angle, in degrees measured counterclockwise from the x-axis, to the
     * line that defines the starting point of the arc.
     *
     * @param value The angle, in degrees measured counterclockwise from the x-axis,
     *              to the line that defines the starting point of the arc.
     */
    public final void setStartAngle(float value) {
        startAngle = value;
    }

    /**
     * Gets the angle, in degrees measured counterclockwise from the x-axis, between
     * the starting point and ending point of the arc.
     *
     * @return The angle, in degrees measured counterclockwise from the x-axis,
     * between the starting point and ending point of the arc.
     */
    public final float getSweepAngle() {
        return sweepAngle;
    }

    /**
     * Sets the angle, in degrees measured counterclockwise from the x-axis, between
     * the starting point and ending point of the arc.
     *
     * @param value The angle, in degrees measured counterclockwise from the x-axis,
     *              between the starting point and ending point of the arc.
     */
    public final void setSweepAngle(float value) {
        sweepAngle = value;
    }

    /**
     * Gets the rectangle data. This Object MUST specify the origin (x, y), height,
     * and width of the rectangle.
     *
     * @return This Object MUST specify the origin (x, y), height, and width of the
     * rectangle.
     */
    public final RectangleData getRectangleData() {
        return rectangleData;
    }

    /**
     * Sets the rectangle data. This Object MUST specify the origin (x, y), height,
     * and width of the rectangle.
     *
     * @param value This Object MUST specify the origin (x, y), height, and width of
     *              the rectangle.
     */
    public final void setRectangleData(RectangleData value) {
        rectangleData = value;
    }

    @Override
    public String toString() {
        return StringHelper.format(
                "{0}, RectangleData: {1}, StartAngle: {2}, SweepAngle: {3}",
                super.toString(), rectangleData, startAngle, sweepAngle);
    }

    protected final boolean isEqualTo(ArcRecord other) {
        // Compares the rectangle and both angles only; the flags, including the integer-format
        // flag, are not compared.
        return ObjectUtil.areEqual(rectangleData, other.rectangleData)
                && SingleParser.equalsFloat(startAngle, other.startAngle)
                && SingleParser.equalsFloat(sweepAngle, other.sweepAngle);
    }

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
        return isEqualTo((ArcRecord) obj);
    }

    @Override
    public int hashCode() {
        // Starts from the rectangle's hash (0 when null) and mixes in both angles, in the same
        // order equals checks them.
        int hashCode = this.rectangleData != null ? this.rectangleData.hashCode() : 0;
        hashCode = hashCode * 397 ^ SingleParser.floatHashCode(this.startAngle);
        hashCode = hashCode * 397 ^ SingleParser.floatHashCode(this.sweepAngle);

        return hashCode;
    }

    @Override
    public int computeDataSize() {
        // The two 4-byte float angles make the 8, and the rectangle's own size is added. A
        // rectangle reporting 16 gives 24, the float-format value of getDataSize.
        return 8 + rectangleData.computeDataSize();
    }

	
}

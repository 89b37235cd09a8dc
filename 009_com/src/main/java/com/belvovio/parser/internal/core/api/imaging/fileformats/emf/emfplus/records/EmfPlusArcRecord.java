package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException2;

/// <summary>
/// The EmfPlusArcRecord object defines a record that contains an arc.
/// </summary>
public final class EmfPlusArcRecord extends EmfPlusRecordBase {
    
    private float startAngle;
    private float sweepAngle;
    /**
     * This instance is created once. getMatrix returns the live object, and setMatrix copies into
     * it.
     */
    private RectangleF matrix = new RectangleF();

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusArcRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusArcRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        return isFlagSet(14);
    }

    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
    }

    /// <summary>
    /// Gets the start angle.
    /// </summary>
    public float getStartAngle() {
        return startAngle;
    }

    /// <summary>
    /// Sets the start angle.
    /// </summary>
    public void setStartAngle(float value) {
        // The start angle must lie in [0, 360): 0 and 359.5 pass, but 360 throws. On failure the
        // previous angle is kept.
        if (value < 0 || value >= 360) {
            throw new ArgumentOutOfRangeException2("value");
        }
        startAngle = value;
    }

    /// <summary>
    /// Gets the angle to sweep, in degrees.
    /// </summary>
    public float getSweepAngle() {
        return sweepAngle;
    }

    /// <summary>
    /// Sets the angle to sweep, in degrees.
    /// </summary>
    public void setSweepAngle(float value) {
        // The sweep may be negative, and both ends of the range are inclusive, so -360 and 360
        // pass while 360.5 throws.
        if (value < -360 || value > 360) {
            throw new ArgumentOutOfRangeException2("value");
        }
        sweepAngle = value;
    }


    public RectangleF getMatrix() {
        return matrix;
    }

    /// <summary>
    /// Copies the specified rectangle into the stored one.
    /// </summary>
    public void setMatrix(RectangleF value) {
        value.copyTo(matrix);
    }
}

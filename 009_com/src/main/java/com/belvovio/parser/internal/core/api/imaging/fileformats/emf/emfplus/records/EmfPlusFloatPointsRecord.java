package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.PointF;

/// <summary>
/// The EmfPlusFloatPointsRecord object defines a record that contains an array of points and a float value.
/// </summary>
public final class EmfPlusFloatPointsRecord extends EmfPlusRecordBase {
    
    /**
     * value and points are independent. Setting one leaves the other unchanged, and value stays 0
     * until it is set.
     */
    private float value;
    private PointF[] points;
    
    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusFloatPointsRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusFloatPointsRecord(EmfPlusRecord header) {
        super(header);
    }
    
    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        // Flags 11 and 14 are only read here and are never changed by this class.
        return isFlagSet(14);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 11 is set.
    /// </summary>
    public boolean isFlag11Set() {
        return isFlagSet(11);
    }
    
    /// <summary>
    /// Gets a float value.
    /// </summary>
    public float getValue() {
        return value;
    }

    /// <summary>
    /// Sets a float value.
    /// </summary>
    public void setValue(float value) {
        this.value = value;
    }

    /// <summary>
    /// Gets the array of point coordinates.
    /// </summary>
    public PointF[] getPoints() {
        return points;
    }

    /// <summary>
    /// Sets the array of point coordinates.
    /// </summary>
    public void setPoints(PointF[] points) {
        // This stores the caller's array itself, so later edits to that array show through
        // getPoints. Null is accepted.
        this.points = points;
    }
} // EmfPlusFloatPointsRecord

package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.PointF;

/// <summary>
/// The EmfPlusIntFloatPointsRecord object defines a record that contains an array of points, a float value and an int count.
/// </summary>
public final class EmfPlusIntFloatPointsRecord extends EmfPlusRecordBase {
    
    /**
     * count is kept apart from points and is never checked against points.length, so the two can
     * disagree. They start at 0 and null.
     */
    private int count;
    private float value;
    private PointF[] points;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusIntFloatPointsRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusIntFloatPointsRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        // Flag 14 is the only flag this class exposes, and no field depends on it.
        return isFlagSet(14);
    }

    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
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
    /// Gets a count.
    /// </summary>
    public int getCount() {
        return count;
    }

    /// <summary>
    /// Sets a count.
    /// </summary>
    public void setCount(int count) {
        this.count = count;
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
} // EmfPlusIntFloatPointsRecord

package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.PointF;

/// <summary>
/// The EmfPlusDrawCurveRecord object defines a record that contains a curve.
/// </summary>
public final class EmfPlusDrawCurveRecord extends EmfPlusRecordBase {
    
    /**
     * count is never checked against points.length. tension accepts any float here, unlike
     * EmfPlusCurveRecord, which rejects a negative tension.
     */
    private int count;
    private float tension;
    private PointF[] points;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusDrawCurveRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusDrawCurveRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 15 is set.
    /// </summary>
    public boolean isFlag15Set() {
        // Flags 11, 13, 14 and 15 are only read here, and no field depends on them.
        return isFlagSet(15);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        return isFlagSet(14);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 13 is set.
    /// </summary>
    public boolean isFlag13Set() {
        return isFlagSet(13);
    }


    /// <summary>
    /// Gets a value indicating whether the flag 11 is set.
    /// </summary>
    public boolean isFlag11Set() {
        return isFlagSet(11);
    }


    /// <summary>
    /// Gets the count.
    /// </summary>
    public int getCount() {
        return count;
    }

    /// <summary>
    /// Sets the count.
    /// </summary>
    public void setCount(int value) {
        count = value;
    }

    /// <summary>
    /// Gets the tension value for the curve.
    /// </summary>
    public float getTension() {
        return tension;
    }

    /// <summary>
    /// Sets the tension value for the curve.
    /// </summary>
    public void setTension(float value) {
        tension = value;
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
    public void setPoints(PointF[] value) {
        // This keeps the caller's array itself, so later edits show through getPoints. Null is
        // accepted.
        points = value;
    }
} // EmfPlusDrawCurveRecord

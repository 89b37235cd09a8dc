package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.PointF;

/// <summary>
/// The EmfPlusPointsRecord object defines a record that contains an array of points.
/// </summary>
public final class EmfPlusPointsRecord extends EmfPlusRecordBase {
    
    /**
     * This holds the array passed to setPoints by reference, including null. No copy or length
     * check is made.
     */
    private PointF[] points;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusPointsRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusPointsRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        // The flag helpers only forward to isFlagSet, and nothing in this class acts on their
        // results.
        return isFlagSet(14);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 11 is set.
    /// </summary>
    public boolean isFlag11Set() {
        return isFlagSet(11);
    }

    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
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
        points = value;
    }
} // end class EmfPlusPointsRecord

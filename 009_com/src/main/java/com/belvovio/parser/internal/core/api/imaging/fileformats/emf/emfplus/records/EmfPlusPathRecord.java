package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.PointF;

/// <summary>
/// The EmfPlusPathRecord object defines a record that contains a path given by points.
/// </summary>
public final class EmfPlusPathRecord extends EmfPlusRecordBase {
    
    /**
     * This holds the caller's array itself, including null. No copy or length check is made.
     */
    private PointF[] points;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusPathRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusPathRecord(EmfPlusRecord header) {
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
        return isFlagSet(14);
    }


    /// <summary>
    /// Gets a value indicating whether the flag 11 is set.
    /// </summary>
    public boolean isFlag11Set() {
        return isFlagSet(11);
    }


    /// <summary>
    /// Gets a value indicating whether the flag 13 is set.
    /// </summary>
    public boolean isFlag13Set() {
        // Flags 11, 13 and 14 are only read here, and nothing in this class changes them or acts
        // on them.
        return isFlagSet(13);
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
} // end class EmfPlusPathRecord

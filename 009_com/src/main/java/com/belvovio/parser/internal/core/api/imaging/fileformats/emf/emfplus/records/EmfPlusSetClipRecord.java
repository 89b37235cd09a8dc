package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;

/// <summary>
/// The EmfPlusSetClipRecord object defines a record that holds a clipping region.
/// </summary>
public final class EmfPlusSetClipRecord extends EmfPlusRecordBase {
    
    private int id;
    private int count;
    /**
     * Unlike the other records, this field is replaced on every set, and both accessors go through
     * copy(). The caller never receives the stored instance itself.
     */
    private RectangleF clipRegion = new RectangleF();
    /**
     * points is held by reference, and count is never compared with its length.
     */
    private PointF[] points;
    
    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusSetClipRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusSetClipRecord(EmfPlusRecord header) {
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
    /// Gets a value indicating whether the flag 11 is set.
    /// </summary>
    public boolean isFlag11Set() {
        return isFlagSet(11);
    }


    public int getId() {
        return id;
    }


    public void setId(int value) {
        id = value;
    }


    public RectangleF getClipRegion() {
        return clipRegion.copy();
    }


    public void setClipRegion(RectangleF value) {
        // A null value throws NullPointerException before the field changes.
        clipRegion = value.copy();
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
    /// Gets the points.
    /// </summary>
    public PointF[] getPoints()            {
        return points;
    }

    /// <summary>
    /// Set the points.
    /// </summary>
    public void setPoints(PointF[] value) {
        points = value;
    }

} // EmfPlusSetClipRecord

package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;

/// <summary>
/// The EmfPlusContainerRecord object defines a container record.
/// </summary>
public final class EmfPlusContainerRecord extends EmfPlusRecordBase {
    
    private int id;
    /**
     * Both rectangles are created once and never replaced. Their getters return the live objects,
     * and their setters write into them through copyTo, so a null argument throws
     * NullPointerException.
     */
    private RectangleF transform = new RectangleF();
    private RectangleF clipRegion = new RectangleF();
    /**
     * id and count are stored without any checks and start at 0.
     */
    private int count;
    
    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusContainerRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusContainerRecord(EmfPlusRecord header) {
        super(header);
        // The type is set after super(header), so this value replaces whatever type base
        // construction left in place.
        setType((short) 16410);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        return isFlagSet(14);
    }

    /// <summary>
    /// Sets value of the flag 14.
    /// </summary>
    public void setFlag14(boolean value) {
        // Unlike most records here, this one can change flag 14 as well as read it.
        setFlag(14, value);
    }


    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
    }

    /// <summary>
    /// Gets the id.
    /// </summary>
    public int getId() {
        return id;
    }

    /// <summary>
    /// Sets the id.
    /// </summary>
    public void setId(int value) {
        id = value;
    }


    public RectangleF getTransform() {
        return transform;
    }

    /// <summary>
    /// Copies the specified rectangle into the stored transform.
    /// </summary>
    public void setTransform(RectangleF value) {
        value.copyTo(transform);
    }


    public RectangleF getClipRegion() {
        return clipRegion;
    }

    /// <summary>
    /// Copies the specified rectangle into the stored clip region.
    /// </summary>
    public void setClipRegion(RectangleF value) {
        value.copyTo(clipRegion);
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
} // EmfPlusContainerRecord

package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Point2;

/**
 * Class WmfEntryListA.
 */
public class WmfEntryListA extends WmfRecord {
    /**
     * Count is stored separately from entries, and nothing here keeps it equal to entries.length.
     */
    private short count;
    private Point2[] entries;

    /**
     * Gets the count.
     *
     */
    public short getCount() {
        return this.count;
    }

    /**
     * Sets the count.
     *
     * @param value The value.
     */
    public void setCount(short value) {
        this.count = value;
    }

    /**
     * Gets the entries.
     *
     */
    public Point2[] getEntries() {
        // Returns the stored array itself, so writes to it change this record.
        return this.entries;
    }

    /**
     * Sets the entries.
     *
     * @param value The value.
     */
    public void setEntries(Point2[] value) {
        this.entries = value;
    }

    /**
     * Initializes a new instance of the WmfEntryListA class.
     */

    public WmfEntryListA()
    {
    }

}

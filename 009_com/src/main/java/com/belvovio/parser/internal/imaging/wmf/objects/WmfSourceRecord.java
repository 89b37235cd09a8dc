package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Point2;

/**
 * Class WmfSourceRecord.
 */
public class WmfSourceRecord extends WmfRecord {
    /**
     * Never null. The constructor creates it, and setSource copies before it assigns.
     */
    private Point2 source;

    /**
     * Gets the source.
     *
     */
    public Point2 getSource() {
        // Returns a copy, so changing the result leaves the record as it was.
        return this.source.copy();
    }

    /**
     * Sets the source.
     *
     * @param value The value.
     */
    public void setSource(Point2 value) {
        this.source = value.copy();
    }

    /**
     * Initializes a new instance of the WmfSourceRecord class.
     */

    public WmfSourceRecord()
    {
        this.source = new Point2();
    }

}

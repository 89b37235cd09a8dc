package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emf.objects.RangeObject;

/**
 * Class WmfRangeRecord.
 */
public class WmfRangeRecord extends WmfRecord {
    private RangeObject range;
    /**
     * Defaults to 0 until setStart is called.
     */
    private int start;

    /**
     * Gets the range.
     *
     */
    public RangeObject getRange() {
        return this.range;
    }

    /**
     * Gets the start.
     *
     */
    public int getStart() {
        return this.start;
    }

    /**
     * Sets the start.
     *
     * @param value The value.
     */
    public void setStart(int value) {
        this.start = value;
    }

    /**
     * Initializes a new instance of the WmfRangeRecord class.
     */

    public WmfRangeRecord()
    {
    }

}

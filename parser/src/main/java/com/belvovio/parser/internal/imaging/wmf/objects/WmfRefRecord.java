package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfRefRecord.
 */
public class WmfRefRecord extends WmfRecord {
    private WmfIndexHolder ref;
    private int index;

    /**
     * Gets the index.
     *
     */
    public int getIndex() {
        // While ref is set, the holder's index is returned and setIndex has no visible effect.
        return this.ref != null ? this.ref.getIndex() : this.index;
    }

    /**
     * Sets the index.
     *
     * @param value The value.
     */
    public void setIndex(int value) {
        this.index = value;
    }

    /**
     * Initializes a new instance of the WmfRefRecord class.
     */

    public WmfRefRecord()
    {
    }

}

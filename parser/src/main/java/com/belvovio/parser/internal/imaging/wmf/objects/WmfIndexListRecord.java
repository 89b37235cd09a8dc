package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfIndexListRecord.
 */
public class WmfIndexListRecord extends WmfRecord {
    private int[] indices;

    /**
     * Sets the indices.
     *
     * @param value The value.
     */
    public void setIndices(int[] value) {
        // Stored by reference, so later changes to the caller's array show through this record.
        this.indices = value;
    }

    /**
     * Initializes a new instance of the WmfIndexListRecord class.
     */

    public WmfIndexListRecord()
    {
    }

}

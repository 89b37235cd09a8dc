package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfSizeRecord.
 */
public class WmfSizeRecord extends WmfMatrixRecord {
    /**
     * The matrix is inherited and starts non-null. Width and height are signed 16-bit and default
     * to 0.
     */
    private short width;
    private short height;

    /**
     * Gets the width.
     *
     */
    public short getWidth() {
        return this.width;
    }

    /**
     * Sets the width.
     *
     * @param value The value.
     */
    public void setWidth(short value) {
        this.width = value;
    }

    /**
     * Gets the height.
     *
     */
    public short getHeight() {
        return this.height;
    }

    /**
     * Sets the height.
     *
     * @param value The value.
     */
    public void setHeight(short value) {
        this.height = value;
    }

    /**
     * Initializes a new instance of the WmfSizeRecord class.
     */

    public WmfSizeRecord()
    {
    }

}

package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfSizedPairRecord.
 */
public class WmfSizedPairRecord extends WmfSourceRecord {
    private int value;
    /**
     * Width and height are signed 16-bit values, from -32768 to 32767. A caller that narrows 40000
     * to short stores -25536.
     */
    private short width;
    private short height;

    /**
     * Gets the value.
     *
     */
    public int getValue() {
        // Defaults to 0 until setValue is called.
        return this.value;
    }

    /**
     * Sets the value.
     *
     * @param value The value.
     */
    public void setValue(int value) {
        this.value = value;
    }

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
     * @param height The height.
     */
    public void setHeight(short height) {
        this.height = height;
    }

    /**
     * Initializes a new instance of the WmfSizedPairRecord class.
     */

    public WmfSizedPairRecord()
    {
    }

}

package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfShortValueRecord.
 */
public class WmfShortValueRecord extends WmfRecord {
    /**
     * A signed 16-bit value, from -32768 to 32767. It defaults to 0.
     */
    private short value;

    /**
     * Sets the value.
     *
     * @param value The value.
     */
    public void setValue(short value) {
        this.value = value;
    }

    /**
     * Gets the value.
     *
     */
    public short getValue() {
        return this.value;
    }

    /**
     * Initializes a new instance of the WmfShortValueRecord class.
     */

    public WmfShortValueRecord()
    {
    }

}

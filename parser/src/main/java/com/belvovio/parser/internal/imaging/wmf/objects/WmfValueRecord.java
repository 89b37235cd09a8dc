package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfValueRecord.
 */
public class WmfValueRecord extends WmfRecord {
    private int value;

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
     * Initializes a new instance of the WmfValueRecord class.
     */

    public WmfValueRecord()
    {
    }

}

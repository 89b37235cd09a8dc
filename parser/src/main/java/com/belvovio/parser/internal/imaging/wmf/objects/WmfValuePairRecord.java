package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfValuePairRecord.
 */
public class WmfValuePairRecord extends WmfRecord {
    private int value;
    /**
     * A 16-bit signed value, so it ranges from -32768 to 32767.
     */
    private short flags;
    private short mode;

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
     * Gets the flags.
     *
     */
    public short getFlags() {
        return this.flags;
    }

    /**
     * Sets the flags.
     *
     * @param value The value.
     */
    public void setFlags(short value) {
        this.flags = value;
    }

    /**
     * Gets the mode.
     *
     */
    public short getMode2() {
        return this.mode;
    }

    /**
     * Sets the mode.
     *
     * @param value The mode.
     */
    public void setMode2(short value) {
        // Mode is kept as a signed short; a caller that narrows 40000 to short stores -25536.
        this.mode = value;
    }

    /**
     * Initializes a new instance of the WmfValuePairRecord class.
     */

    public WmfValuePairRecord()
    {
    }

}

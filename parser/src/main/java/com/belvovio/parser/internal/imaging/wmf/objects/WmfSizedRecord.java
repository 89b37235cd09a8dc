package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;

/**
 * Class WmfSizedRecord.
 */
public class WmfSizedRecord extends CloneableBase {
    /**
     * Size is a long, so it can hold values above Integer.MAX_VALUE. Flags is a signed 16-bit
     * value.
     */
    private long size;
    private short flags;

    /**
     * Gets the size.
     *
     */
    public long getSize() {
        return this.size;
    }

    /**
     * Sets the size.
     *
     * @param value The value.
     */
    public void setSize(long value) {
        this.size = value;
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
     * Initializes a new instance of the WmfSizedRecord class.
     */

    public WmfSizedRecord()
    {
    }

}

/*
 * Base record that reads bits 8 through 11 of the inherited flags as a small number.
 */
package com.belvovio.parser.internal.records;

public abstract class AbstractNibbleRecord extends Record
{
    protected AbstractNibbleRecord(Record flags)
    {
        super(flags);
    }

    /**
     * Masks with 0xF00 and then shifts right by 8, so the result always lies in 0..15; for
     * example, flags 0x0A35 give 10.
     */
    final byte getHighNibble()
    {
        return (byte) ((this.getFlags() & 0xF00) >> 8);
    }
}

/*
 * Pairs a stored float with a flag number that is read from the low byte of the inherited flags.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.core.common.engine.imaging.conversion.NumericConverter;

public class BitFlagFloatRecord extends AbstractRecord
{
    public BitFlagFloatRecord(Record flags)
    {
        super(flags);
    }

    /**
     * Independent of the flags and starts at 0 until setValue assigns it.
     */
    private float value;

    /**
     * Passes the inherited low byte and 6 to NumericConverter.toInt on each call, so the result
     * follows any later change to the flags.
     */
    public final int flagBits()
    {
        return NumericConverter.toInt(this.getLowByte(), 6);
    }

    public final float getValue()
    {
        return value;
    }

    public final void setValue(float value)
    {
        this.value = value;
    }
}

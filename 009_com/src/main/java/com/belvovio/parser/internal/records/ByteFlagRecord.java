/*
 * Derives a byte from the low byte of the inherited flags through NumericConverter.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.core.common.engine.imaging.conversion.NumericConverter;

public class ByteFlagRecord extends DetailBase
{
    public ByteFlagRecord(Record flags)
    {
        super(flags);
    }

    /**
     * Passes the low byte and 6 on each call, so the result depends only on the flags at call
     * time.
     */
    public final byte readByteFlags()
    {
        return NumericConverter.toByte(this.getLowByte(), 6);
    }
}

/*
 * Reads a byte-sized value from the low byte of the inherited flags through NumericConverter.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.core.common.engine.imaging.conversion.NumericConverter;

public class ByteBitsRecord extends DetailBase
{
    public ByteBitsRecord(Record flags)
    {
        super(flags);
    }

    /**
     * Recomputed from the current flags on every call, with nothing cached.
     */
    public final byte readByteBits()
    {
        return NumericConverter.toByte(this.getLowByte(), 6);
    }
}

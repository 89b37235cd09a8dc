/*
 * Reads the low 12 bits of the inherited flags as a short.
 */
package com.belvovio.parser.internal.records;

public class MaskedShortRecord extends DetailBase
{
    public MaskedShortRecord(Record flags)
    {
        super(flags);
    }

    public final short readMaskedShort()
    {
        // The 0xFFF mask drops the top four bits, so flags 0x7ABC give 0x0ABC and results stay in
        // 0..4095.
        return (short) (this.getFlags() & 0xFFF);
    }
}

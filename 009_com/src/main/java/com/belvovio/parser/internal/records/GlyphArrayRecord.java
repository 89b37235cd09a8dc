/*
 * Holds an array of Bounds and gives two views of the inherited flags.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;

public class GlyphArrayRecord extends AbstractRecord
{
    public GlyphArrayRecord(Record flags)
    {
        super(flags);
    }
    
    private Bounds[] glyphs;

    public final boolean isHighBitSet()
    {
        // True when bit 0x80 is set; flags 0x0080 give true and 0x0100 give false.
        return (this.getFlags() & 0x80) > 0;
    }

    public final short getLowBits()
    {
        // Clears only the top bit of the 16-bit flags; for example, 0x8005 gives 5.
        return (short) (this.getFlags() & 0x7FFF);
    }

    public final void setGlyphs(Bounds[] value)
    {
        glyphs = value;
    }
}

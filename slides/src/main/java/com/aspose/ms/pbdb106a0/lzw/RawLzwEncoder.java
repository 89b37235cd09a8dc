/*
 * Uses the GIF bit packing with no length prefix: full buffers go out as bare bytes, and no zero
 * terminator is written.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.ExtendedByteWriter;

public class RawLzwEncoder extends GifLzwEncoder
{
    public RawLzwEncoder(ExtendedByteWriter output, int codeBits)
    {
        super(output, codeBits, 0, 1);
    }

    @Override
    protected void writeBlock(int count)
    {
        getWriter().write(this.getBuffer(), count);
    }

    @Override
    protected void writeTerminator()
    {
    }
}

/*
 * Reads LZW codes most-significant-bit first from data blocks taken one after another from a
 * palette source, for the base decoder's loop. A block with a nonzero length field stops reading
 * and its name becomes the error text.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.DataBlock;
import com.aspose.ms.palette.Options;
import com.aspose.ms.palette.PaletteSource;
import com.aspose.slides.runtime.convert.ArgumentNullException;

public class LzwDecoder2 extends LzwDecoderBase
{
    private final PaletteSource paletteSource;
    private byte[] chunk;
    private int chunkLength;
    private int bitBuffer;
    /**
     * Counts the bits already used of the lowest loaded byte; starting at 8 marks that byte as
     * spent, so the first read loads fresh bytes.
     */
    private int bitCount = 8;
    private int chunkPos;
    private int codeMask;

    public LzwDecoder2(PaletteSource paletteSource, int codeBits)
    {
        super(codeBits, 2);

        if (paletteSource == null) throw new ArgumentNullException("bufferReader");

        this.paletteSource = paletteSource;

        this.codeMask = (1 << this.getCurrentCodeBits()) - 1;
    }

    @Override
    protected int applyMask(int code)
    {
        return code - 1;
    }

    @Override
    protected Options readCode()
    {
        this.bitCount += getCurrentCodeBits();

        Options res = new Options();
        res.flag = true;

        // Loads bytes until at most 8 bits of the lowest byte are used: for 9-bit codes from the
        // start, 8+9=17 loads two bytes and leaves 1, so the code is the top 9 of those 16 bits.
        while (this.bitCount > 8)
        {
            if (this.chunkPos < this.chunkLength)
            {
                this.bitBuffer = this.bitBuffer << 8 | this.chunk[this.chunkPos++] & 0xff;
                this.bitCount -= 8;
            }
            else
            {
                DataBlock db = paletteSource.getPalette().copy();
                if (db.length != 0)
                {
                    res.flag = false;
                    res.name = db.name;
                    break;
                }

                this.chunk = db.data;
                this.chunkLength = db.start;
                this.chunkPos = 0;
            }
        }

        res.level = this.bitBuffer >> 8 - this.bitCount & this.codeMask;
        return res;
    }

    @Override
    protected void onCodeBitsChanged()
    {
        this.codeMask = (1 << this.getCurrentCodeBits()) - 1;
    }
}

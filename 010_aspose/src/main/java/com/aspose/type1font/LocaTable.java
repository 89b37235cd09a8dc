/*
 * Holds the offset of each glyph's data, with one more entry than there are glyphs, so glyph i
 * spans offsets i to i + 1. The head indexToLocFormat picks the layout: format 0 stores each
 * offset halved in 16 bits, and format 1 stores it as a 32-bit value. loadFrom reads a non-root
 * table. A root table starts with a fresh OffsetArray, and loadData writes its entries in the
 * current format.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class LocaTable extends FontTable
{
    public static final String TAG = "loca";

    static final String TAG_NAME = "loca";

    private OffsetArray offsets;

    LocaTable(TrueTypeFont font, FontProgram2 owner)
    {
        super(font, owner);
    }

    LocaTable(TableEntry entry, long offset, long length, long checksum)
    {
        super(entry, offset, length, checksum);
    }

    OffsetArray getOffsets()
    {
        this.ensureLoaded();
        return this.offsets;
    }

    @Override
    void writeContent(FontReader reader)
    {
        super.writeContent(reader);
    }

    @Override
    void loadFrom(FontReader reader)
    {
        super.loadFrom(reader);
        if (!this.isRoot())
        {
            reader.seek(this.getOffset()&0xFFFFFFFFL);
            // The glyph count comes from maxp and is masked to unsigned 16 bits.
            int nBase10GlyphsG = (int)(this.getFont().getMaxp().getNumGlyphs()&0xFFFF);
            short indexToLocationFormat = this.getFont().getHead().getIndexToLocFormat();
            this.offsets = new OffsetArray(nBase10GlyphsG + 1);
            if (indexToLocationFormat == 0)
            {
                for (int i = 0; i < nBase10GlyphsG + 1; i++)
                {
                    // The short layout stores half the offset, so a stored 0x0100 becomes 512.
                    this.offsets.add(((long)reader.readUInt16()&0xFFFFL)*2);
                }
            }
            else
            {
                for (int i = 0; i < nBase10GlyphsG + 1; i++)
                {
                    // The long layout is read as an unsigned 32-bit value.
                    this.offsets.add(reader.readUInt32Long());
                }
            }

        }
        else
        {
            this.offsets = new OffsetArray(1);
        }

    }

    @Override
    void loadData(byte[][] output, long[] outputOffset, long[] outputLength)
    {
        if (!this.isRoot())
        {
            super.loadData(output, outputOffset, outputLength);
            return;
        }

        MemoryStream ms = new MemoryStream();
        FontStreamWriter writer = new FontStreamWriter(ms, true);
        try
        {
            for (int i = 0; i < this.getOffsets().size(); i++)
            {
                // The format is checked for each entry; any format other than 0 or 1 writes
                // nothing for that entry.
                switch (this.getFont().getHead().getIndexToLocFormat())
                {
                    case 0:
                        // Halving turns 512 into 256, so only even offsets below 0x20000 come back
                        // unchanged on a later read.
                        writer.writeShort((short)((this.getOffsets().get(i)&0xFFFFFFFFL)/2));
                        break;

                    case 1:
                        writer.writeInt((int)(this.getOffsets().get(i)&0xFFFFFFFFL));
                        break;

                    default:
                        break;
                }
            }

            this.finishWrite(writer, ms, output, outputOffset, outputLength);
        }
        finally
        {
            if (writer != null)
                writer.dispose();
        }
    }
}

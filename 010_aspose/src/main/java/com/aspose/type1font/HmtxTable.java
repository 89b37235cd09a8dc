/*
 * Keeps the per-glyph horizontal metrics: a list of advance width and left bearing pairs, followed
 * by left bearings for the remaining glyphs. For a non-root table, loadFrom sizes both parts from
 * the hhea record count and the maxp glyph count. A root table starts with both parts empty. The
 * getters call ensureLoaded first. For a root table, loadData writes the same layout back, and
 * isValid checks both sizes against those counts.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class HmtxTable extends FontTable
{
    public static final String TAG = "hmtx";

    static final String TAG_NAME = "hmtx";

    private HorizontalMetricList hMetrics;
    private short[] leftSideBearings;

    HmtxTable(TrueTypeFont font, FontProgram2 owner)
    {
        super(font, owner);
    }

    HmtxTable(TableEntry entry, long offset, long length, long checksum)
    {
        super(entry, offset, length, checksum);
    }

    public HorizontalMetricList getHMetrics()
    {
        this.ensureLoaded();
        return this.hMetrics;
    }

    public short[] getLeftSideBearings()
    {
        this.ensureLoaded();
        return this.leftSideBearings;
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
            // The record count comes from hhea and is masked to unsigned 16 bits.
            int nMetrics = (int)(this.getFont().getHhea().getNumberOfHMetrics()&0xFFFF);
            this.hMetrics = new HorizontalMetricList(nMetrics);
            for (int i = 0; i < nMetrics; i++)
            {
                // Each record is an unsigned 16-bit advance followed by a signed 16-bit left
                // bearing.
                this.hMetrics.add(new GlyphPosition((int)reader.readUInt16(), reader.readInt16()));
            }

            // Glyphs without a full record get only a left bearing: for example, 10 glyphs and 4
            // records leave 6. When the difference is negative the array is not assigned.
            int nb = (int)((long)(this.getFont().getMaxp().getNumGlyphs()&0xFFFF) - (long)(this.getFont().getHhea().getNumberOfHMetrics()&0xFFFF));
            if (nb >= 0)
            {
                this.leftSideBearings = new short[nb];
                for (int i = 0; i < nb; i++)
                {
                    this.leftSideBearings[i] = reader.readShortValue();
                }
            }
        }
        else
        {
            this.hMetrics = new HorizontalMetricList();
            this.leftSideBearings = new short[0];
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
        try
        {
            FontStreamWriter writer = new FontStreamWriter(ms, true);
            try
            {
                for (int i = 0; i < this.hMetrics.size(); i++)
                {
                    GlyphPosition dstEntry = this.hMetrics.get(i).copy();
                    writer.writeUnsignedShort((int)dstEntry.advanceWidth);
                    writer.writeShort(dstEntry.leftSideBearing);
                }

                // The extra bearings follow the pairs with no count in front of them; a reader
                // works out their number from maxp and hhea.
                for (short value : this.leftSideBearings)
                {
                    writer.writeShortValue(value);
                }

                this.finishWrite(writer, ms, output, outputOffset, outputLength);
            }
            finally
            {
                if (writer != null)
                    writer.dispose();
            }
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }

    @Override
    boolean isValid()
    {
        boolean goodMetric = true;
        // Both size checks always run, and either mismatch makes the result false.
        int nItems = (int)(this.getFont().getHhea().getNumberOfHMetrics()&0xFFFF);
        if (this.hMetrics.size() != nItems)
        {
            goodMetric = false;
        }

        int nb = (int)((long)(this.getFont().getMaxp().getNumGlyphs()&0xFFFF) - (long)(this.getFont().getHhea().getNumberOfHMetrics()&0xFFFF));
        if (ArrayUtil2.wrap(this.leftSideBearings).length() != nb)
        {
            goodMetric = false;
        }

        return goodMetric;
    }
}

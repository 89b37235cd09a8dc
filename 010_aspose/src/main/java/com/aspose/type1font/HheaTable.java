/*
 * Holds the horizontal header fields and moves them between font bytes and this object.
 * writeContent seeks to the table offset and reads every field in on-disk order before handing the
 * reader to the base class. For a root table, loadData first recomputes the width and bearing
 * bounds from the font's hmtx, maxp and glyph data, then writes the fields in the same order
 * through a FontStreamWriter into a MemoryStream and passes the bytes on to finishWrite. A
 * non-root table defers to the base loadData. HmtxTable.loadFrom reads numberOfHMetrics from here
 * to size its list of full metric records.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class HheaTable extends FontTable
{
    private float version;
    private int numberOfHMetrics;
    private int advanceWidthMax;
    private short minLeftSideBearing;
    private short ascender;
    private short descender;
    private short lineGap;
    private short metricDataFormat;
    private short minRightSideBearing;
    private short xMaxExtent;
    private short caretSlopeRise;
    private short caretSlopeRun;
    private short caretOffset;
    public static final String TAG = "hhea";

    static final String TAG_NAME = "hhea";

    /**
     * Builds a table for a font being assembled: only version is set to 1, so every other field
     * starts at zero until set or recomputed.
     */
    HheaTable(TrueTypeFont font, FontProgram2 owner)
    {
        super(font, owner);
        this.version = 1;
    }

    /**
     * Builds a table located by a directory entry; its fields stay zero until writeContent reads
     * them.
     */
    HheaTable(TableEntry entry, long offset, long length, long checksum)
    {
        super(entry, offset, length, checksum);
    }

    public int getNumberOfHMetrics()
    {
        return this.numberOfHMetrics;
    }

    public void setNumberOfHMetrics(int value)
    {
        this.numberOfHMetrics = value;
    }

    public int getAdvanceWidthMax()
    {
        return this.advanceWidthMax;
    }

    public short getMinRightSideBearing()
    {
        return this.minRightSideBearing;
    }

    public void setMinRightSideBearing(short value)
    {
        this.minRightSideBearing = value;
    }

    public short getMinLeftSideBearing()
    {
        return this.minLeftSideBearing;
    }

    public void setMinLeftSideBearing(short value)
    {
        this.minLeftSideBearing = value;
    }

    public short getXMaxExtent()
    {
        return this.xMaxExtent;
    }

    public void setXMaxExtent(short value)
    {
        this.xMaxExtent = value;
    }

    public short getAscender()
    {
        return this.ascender;
    }

    public void setAscender(short value)
    {
        this.ascender = value;
    }

    public short getDescender()
    {
        return this.descender;
    }

    public void setDescender(short value)
    {
        this.descender = value;
    }

    public short getLineGap()
    {
        return this.lineGap;
    }

    @Override
    void writeContent(FontReader reader)
    {
        // The offset is masked to its unsigned 32-bit value before seeking, so a large stored
        // offset is not taken as negative.
        reader.seek(this.getOffset()&0xFFFFFFFFL);
        this.version = reader.readFixed();
        this.ascender = reader.readShortValue();
        this.descender = reader.readShortValue();
        this.lineGap = reader.readShortValue();
        // Read through readOffset16 and written back with writeUInt16, so the value keeps its
        // 16-bit width on a round trip.
        this.advanceWidthMax = (int)reader.readOffset16();
        this.minLeftSideBearing = reader.readShortValue();
        this.minRightSideBearing = reader.readShortValue();
        this.xMaxExtent = reader.readShortValue();
        this.caretSlopeRise = reader.readInt16();
        this.caretSlopeRun = reader.readInt16();
        this.caretOffset = reader.readInt16();
        // Four reserved 16-bit values are read and discarded only to move the reader on to
        // metricDataFormat; loadData writes zeros in their place.
        reader.readInt16();
        reader.readInt16();
        reader.readInt16();
        reader.readInt16();
        this.metricDataFormat = reader.readInt16();
        // HmtxTable.loadFrom uses this count to know how many full advance/bearing records to
        // read.
        this.numberOfHMetrics = (int)reader.readUInt16();
        super.writeContent(reader);
    }

    @Override
    void loadData(byte[][] output, long[] outputOffset, long[] outputLength)
    {
        // Only a root table is serialized from its fields; any other table returns its bytes
        // through the base class.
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
                // This runs before anything is written, so the four bound fields always reflect
                // the current hmtx and glyph data and any values given to their setters are
                // overwritten.
                this.updateMetricBounds();
                writer.writeFixed(this.version);
                writer.writeShortValue(this.ascender);
                writer.writeShortValue(this.descender);
                writer.writeShortValue(this.lineGap);
                writer.writeUInt16(this.advanceWidthMax);
                writer.writeShortValue(this.minLeftSideBearing);
                writer.writeShortValue(this.minRightSideBearing);
                writer.writeShortValue(this.xMaxExtent);
                writer.writeShort(this.caretSlopeRise);
                writer.writeShort(this.caretSlopeRun);
                writer.writeShort(this.caretOffset);
                writer.writeShort((short)0);
                writer.writeShort((short)0);
                writer.writeShort((short)0);
                writer.writeShort((short)0);
                writer.writeShort(this.metricDataFormat);
                writer.writeUnsignedShort((int)this.numberOfHMetrics);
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

    // Recomputes the advance width maximum, side bearing minimums and extent from the hmtx table and glyph bounds.
    private void updateMetricBounds()
    {
        // The maximums start at 0 and the minimums start at 0x7fff, the largest short, so the
        // first real value always replaces them.
        this.advanceWidthMax = 0;
        this.xMaxExtent = 0;
        this.minLeftSideBearing = 0x7fff;
        this.minRightSideBearing = 0x7fff;
        try
        {
            if (this.getFont().getHmtx() != null)
            {
                // With one metric record, advanceWidthMax comes from that record, while the
                // minimum left bearing comes from the first extra left side bearing rather than
                // from the record itself; xMaxExtent stays 0 on this path.
                if (this.getFont().getHmtx().getHMetrics().size() == 1)
                {
                    this.advanceWidthMax = (int)this.getFont().getHmtx().getHMetrics().get(0).advanceWidth;
                    if (this.getFont().getHmtx().getLeftSideBearings().length > 0)
                    {
                        if (this.getFont().getHmtx().getLeftSideBearings()[0] < this.minLeftSideBearing)
                        {
                            this.minLeftSideBearing = this.getFont().getHmtx().getLeftSideBearings()[0];
                        }

                        // The right bearing is the advance minus the minimum left bearing, for
                        // example 1000 - 50 = 950.
                        this.minRightSideBearing = (short)((long)(this.advanceWidthMax&0xFFFF) - this.minLeftSideBearing);
                    }
                }
                else
                {
                    // The glyph count is masked to unsigned 16 bits, so counts above 32767 are not
                    // read as negative.
                    for (int i = 0; i < (this.getFont().getMaxp().getNumGlyphs()&0xFFFF); ++i)
                    {
                        FontProgram glyph = this.getOwner().getGlyphs().getGlyphByIndex(i);
                        // Glyphs whose index falls inside the metric list use their full record:
                        // the advance width, the left bearing and the glyph's bounding box.
                        if (i <= this.getFont().getHmtx().getHMetrics().size() - 1)
                        {
                            int aw = (int)this.getFont().getHmtx().getHMetrics().get(i).advanceWidth;
                            short lsb = this.getFont().getHmtx().getHMetrics().get(i).leftSideBearing;
                            // Advances are compared as unsigned 16-bit values.
                            if ((long)(aw&0xFFFF) > (long)(this.advanceWidthMax&0xFFFF))
                            {
                                this.advanceWidthMax = aw;
                            }

                            if (lsb < this.minLeftSideBearing)
                            {
                                this.minLeftSideBearing = lsb;
                            }

                            // For example, advance 600, left bearing 40 and bounds from 10 to 510
                            // give 600 - 40 - 500 = 60.
                            double rsb = (aw&0xFFFF) - lsb - (glyph.getBounds().xMax - glyph.getBounds().xMin);
                            if (rsb < this.minRightSideBearing)
                            {
                                this.minRightSideBearing = (short)rsb;
                            }

                            // With the same glyph the extent is 40 + 500 = 540, which replaces the
                            // current maximum if it is larger.
                            double extent = lsb + (glyph.getBounds().xMax - glyph.getBounds().xMin);
                            if (extent > this.xMaxExtent)
                            {
                                this.xMaxExtent = (short)extent;
                            }

                            continue;
                        }

                        // Glyphs past the metric list take their left bearing from the extra array
                        // at index i minus the list size: with 3 records, glyph 5 reads entry 2.
                        // The bounds check skips any index outside the array.
                        int sindex = i - this.getFont().getHmtx().getHMetrics().size();
                        if (sindex >= 0 && sindex < ArrayUtil2.wrap(this.getFont().getHmtx().getLeftSideBearings()).length())
                        {
                            if (this.getFont().getHmtx().getLeftSideBearings()[sindex] < this.minLeftSideBearing)
                            {
                                this.minLeftSideBearing = this.getFont().getHmtx().getLeftSideBearings()[sindex];
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            // This block runs even when the loop throws, and it turns any minimum still at its
            // starting value into 0.
            if (this.minLeftSideBearing == 0x7fff)
            {
                this.minLeftSideBearing = 0;
            }

            if (this.minRightSideBearing == 0x7fff)
            {
                this.minRightSideBearing = 0;
            }
        }
    }
}

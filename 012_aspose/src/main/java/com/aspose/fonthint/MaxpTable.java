/*
 * Holds a maxp table as a fixed-point version followed by fourteen unsigned 16-bit counts, the
 * first of which is the glyph count. A table built from a FontContext starts with preset limits,
 * while one built from a TableRecord has its fields filled by read. read seeks to the table offset
 * and fills the fields in their stored order. When isWritable is true, write serializes the fields
 * in that same order into a memory buffer and hands it to writeData; otherwise it defers to
 * FontTable.write.
 */
package com.aspose.fonthint;

public class MaxpTable extends FontTable
{
    /**
     * TAG and TABLE_TAG hold the same tag; one is public and the other package-private.
     */
    public static final String TAG = "maxp";
    static final String TABLE_TAG = "maxp";

    /**
     * Fixed-point version; it is preset to 1.0f by the FontContext constructor and replaced by
     * readFixed in read.
     */
    private float version;
    /**
     * Glyph count. It is the only field the FontContext constructor leaves unset, so it stays 0
     * until setNumGlyphs or read assigns it.
     */
    private int numGlyphs;
    private int maxPoints;
    private int maxContours;
    private int maxCompositePoints;
    private int maxCompositeContours;
    private int maxZones;
    private int maxTwilightPoints;
    private int maxStorage;
    private int maxFunctionDefs;
    private int maxInstructionDefs;
    private int maxStackElements;
    private int maxSizeOfInstructions;
    private int maxComponentElements;
    private int maxComponentDepth;

    /**
     * Presets every field except numGlyphs for a table that is built rather than read from a font.
     */
    MaxpTable(FontContext context, FontStream data)
    {
        super(context, data);
        this.version = 1.0f;
        this.maxZones = 2;
        this.maxContours = 0x7fff;
        this.maxPoints = 0xfde8;
        this.maxFunctionDefs = 0xff;
        this.maxInstructionDefs = 0xff;
        this.maxSizeOfInstructions = 0x7530;
        this.maxTwilightPoints = 0x10;
        this.maxStackElements = 0x7530;
        this.maxStorage = 0xff;
        this.maxCompositePoints = 0xff;
        this.maxCompositeContours = 0xff;
        this.maxComponentElements = 0xff;
        this.maxComponentDepth = 0xa;
    }

    /**
     * This constructor sets no field itself; read assigns all fifteen of them from the font data.
     */
    MaxpTable(TableRecord rec, long data, long originalLength, long checksum)
    {
        super(rec, data, originalLength, checksum);
    }

    public float getVersion()
    {
        return version;
    }

    public int getNumGlyphs()
    {
        return numGlyphs;
    }

    /**
     * No setter exists for version, maxPoints, maxContours, the two composite counts, maxZones or
     * maxComponentDepth. Those fields change only through read or the FontContext constructor.
     */
    public void setNumGlyphs(int numGlyphs)
    {
        this.numGlyphs = numGlyphs;
    }

    public int getMaxPoints()
    {
        return maxPoints;
    }

    public int getMaxContours()
    {
        return maxContours;
    }

    public int getMaxCompositePoints()
    {
        return maxCompositePoints;
    }

    public int getMaxCompositeContours()
    {
        return maxCompositeContours;
    }

    public int getMaxZones()
    {
        return maxZones;
    }

    public int getMaxTwilightPoints()
    {
        return maxTwilightPoints;
    }

    public void setMaxTwilightPoints(int maxTwilightPoints)
    {
        this.maxTwilightPoints = maxTwilightPoints;
    }

    public int getMaxStorage()
    {
        return maxStorage;
    }

    public void setMaxStorage(int maxStorage)
    {
        this.maxStorage = maxStorage;
    }

    public int getMaxFunctionDefs()
    {
        return maxFunctionDefs;
    }

    public void setMaxFunctionDefs(int maxFunctionDefs)
    {
        this.maxFunctionDefs = maxFunctionDefs;
    }

    public int getMaxInstructionDefs()
    {
        return maxInstructionDefs;
    }

    public void setMaxInstructionDefs(int maxInstructionDefs)
    {
        this.maxInstructionDefs = maxInstructionDefs;
    }

    public int getMaxStackElements()
    {
        return maxStackElements;
    }

    public void setMaxStackElements(int maxStackElements)
    {
        this.maxStackElements = maxStackElements;
    }

    public int getMaxSizeOfInstructions()
    {
        return maxSizeOfInstructions;
    }

    public void setMaxSizeOfInstructions(int maxSizeOfInstructions)
    {
        this.maxSizeOfInstructions = maxSizeOfInstructions;
    }

    public int getMaxComponentElements()
    {
        return maxComponentElements;
    }

    public void setMaxComponentElements(int maxComponentElements)
    {
        this.maxComponentElements = maxComponentElements;
    }

    public int getMaxComponentDepth()
    {
        return maxComponentDepth;
    }

    @Override
    void read(FontReader rdr)
    {
        // Masking with 0xffffffffL keeps the offset's low 32 bits as a non-negative long, so an
        // offset of -16 seeks to 4294967280 rather than to a negative position.
        rdr.seek(((this.getOffset()) & 0xffffffffL));

        // This read order must match the write order below field for field. Swapping two lines in
        // only one of the methods would exchange those two values in a round trip.
        this.version = rdr.readFixed();
        this.numGlyphs = rdr.readUShort();
        this.maxPoints = rdr.readUShort();
        this.maxContours = rdr.readUShort();
        this.maxCompositePoints = rdr.readUShort();
        this.maxCompositeContours = rdr.readUShort();
        this.maxZones = rdr.readUShort();
        this.maxTwilightPoints = rdr.readUShort();
        this.maxStorage = rdr.readUShort();
        this.maxFunctionDefs = rdr.readUShort();
        this.maxInstructionDefs = rdr.readUShort();
        this.maxStackElements = rdr.readUShort();
        this.maxSizeOfInstructions = rdr.readUShort();
        this.maxComponentElements = rdr.readUShort();
        this.maxComponentDepth = rdr.readUShort();

        // The base read runs only after all fifteen fields are parsed, with the reader positioned
        // just past maxComponentDepth.
        super.read(rdr);
    }

    @Override
    void write(byte[][] tableBuffers, long[] tableOffsets, long[] tableLengths)
    {
        // This method serializes the fields itself only when isWritable is true; otherwise the
        // base write handles the table.
        if (this.isWritable())
        {
            // The writer and its buffer are disposed in nested finally blocks, the writer first,
            // so both are released even if a write throws.
            com.aspose.slides.p6a2feef8.pbdb106a0.p7cce53cf.ag mem = new com.aspose.slides.p6a2feef8.pbdb106a0.p7cce53cf.ag();
            try
            {
                FontWriter wrt = new FontWriter(mem, true);
                try
                {
                    wrt.writeFixed(version);
                    wrt.writeInt(numGlyphs);
                    wrt.writeInt(maxPoints);
                    wrt.writeInt(maxContours);
                    wrt.writeInt(maxCompositePoints);
                    wrt.writeInt(maxCompositeContours);
                    wrt.writeInt(maxZones);
                    wrt.writeInt(maxTwilightPoints);
                    wrt.writeInt(maxStorage);
                    wrt.writeInt(maxFunctionDefs);
                    wrt.writeInt(maxInstructionDefs);
                    wrt.writeInt(maxStackElements);
                    wrt.writeInt(maxSizeOfInstructions);
                    wrt.writeInt(maxComponentElements);
                    wrt.writeInt(maxComponentDepth);

                    // writeData receives both the writer and the buffer it filled, together with
                    // the three caller arrays, which this method passes on without touching.
                    writeData(wrt, mem, tableBuffers, tableOffsets, tableLengths);
                }
                finally
                {
                    if (wrt != null)
                        wrt.dispose();
                }
            }
            finally
            {
                if (mem != null)
                    mem.dispose();
            }
        }
        else
        {
            super.write(tableBuffers, tableOffsets, tableLengths);
        }
    }
}

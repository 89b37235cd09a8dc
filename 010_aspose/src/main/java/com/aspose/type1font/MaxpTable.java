package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

/// <summary>
/// Defines <c>maxp</c> table. Establishes the memory requirements for this font.
/// </summary>
public class MaxpTable extends FontTable
{
    /** <summary>
    /// Gets a table tag identifier.
    /// </summary>
     */
    public static final String TAG = "maxp";

    static final String TAG_NAME = "maxp";

    private float version;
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
     * Constructor for a new font. numGlyphs starts at zero and must be set, because hmtx and loca
     * take their entry counts from it. The other limits are preset, with maxZones at 2.
     */
    MaxpTable(TrueTypeFont font, FontProgram2 owner)
    {
        super(font, owner);
        this.version = 1.0F;
        this.maxZones = 2;
        this.maxContours = 0x7fff;
        this.maxPoints = 65000;
        this.maxFunctionDefs = 255;
        this.maxInstructionDefs = 255;
        this.maxSizeOfInstructions = 30000;
        this.maxTwilightPoints = 16;
        this.maxStackElements = 30000;
        this.maxStorage = 255;
        this.maxCompositePoints = 255;
        this.maxCompositeContours = 255;
        this.maxComponentElements = 255;
        this.maxComponentDepth = 10;
    }

    MaxpTable(TableEntry entry, long offset, long length, long checksum)
    {
        super(entry, offset, length, checksum);
    }

    /// <summary>
    /// Gets table version.
    /// </summary>
    public float getVersion()
    {
        return this.version;
    }

    /// <summary>
    /// Gets the number of glyphs in the font.
    /// </summary>
    public int getNumGlyphs()
    {
        return this.numGlyphs;
    }

    /**
     * The glyph count drives how many entries HmtxTable and LocaTable read, so it must agree with
     * those tables.
     */
    public void setNumGlyphs(int value)
    {
        this.numGlyphs = value;
    }

    /// <summary>
    /// Gets the maximum points in a non-composite glyph.
    /// </summary>
    public int getMaxPoints()
    {
        return this.maxPoints;
    }

    /// <summary>
    /// Gets the maximum contours in a non-composite glyph.
    /// </summary>
    public int getMaxContours()
    {
        return this.maxContours;
    }

    /// <summary>
    /// Gets the maximum points in a composite glyph.
    /// </summary>
    public int getMaxCompositePoints()
    {
        return this.maxCompositePoints;
    }

    /// <summary>
    /// Gets the maximum contours in a composite glyph.
    /// </summary>
    public int getMaxCompositeContours()
    {
        return this.maxCompositeContours;
    }

    /// <summary>
    /// Gets the maximum zones.
    /// True Type should use 2 zones (glyph and twilight), Postscript should use 1 zone (glyph-only).
    /// </summary>
    public int getMaxZones()
    {
        return this.maxZones;
    }

    /// <summary>
    /// Gets the maximum points used in Z0 (twilight zone).
    /// </summary>
    public int getMaxTwilightPoints()
    {
        return this.maxTwilightPoints;
    }

    public void setMaxTwilightPoints(int value)
    {
        this.maxTwilightPoints = value;
    }

    /// <summary>
    /// Gets the number of Storage Area locations.
    /// </summary>
    public int getMaxStorage()
    {
        return this.maxStorage;
    }

    public void setMaxStorage(int value)
    {
        this.maxStorage = value;
    }

    /// <summary>
    /// Gets the number of FDEFs.
    /// </summary>
    public int getMaxFunctionDefs()
    {
        return this.maxFunctionDefs;
    }

    public void setMaxFunctionDefs(int value)
    {
        this.maxFunctionDefs = value;
    }

    /// <summary>
    /// Gets the number of IDEFs.
    /// </summary>
    public int getMaxInstructionDefs()
    {
        return this.maxInstructionDefs;
    }

    public void setMaxInstructionDefs(int value)
    {
        this.maxInstructionDefs = value;
    }

    /// <summary>
    /// Gets the maximum stack depth across Font Program ('fpgm' table), CVT Program ('prep' table) and all glyph instructions (in the 'glyf' table).
    /// </summary>
    public int getMaxStackElements()
    {
        return this.maxStackElements;
    }

    public void setMaxStackElements(int value)
    {
        this.maxStackElements = value;
    }

    /// <summary>
    /// Gets the maximum byte count for glyph instructions.
    /// </summary>
    public int getMaxSizeOfInstructions()
    {
        return this.maxSizeOfInstructions;
    }

    public void setMaxSizeOfInstructions(int value)
    {
        this.maxSizeOfInstructions = value;
    }

    /// <summary>
    /// Gets the maximum number of components referenced at "top level" for any composite glyph.
    /// </summary>
    public int getMaxComponentElements()
    {
        return this.maxComponentElements;
    }

    public void setMaxComponentElements(int value)
    {
        this.maxComponentElements = value;
    }

    /// <summary>
    /// Gets the maximum levels of recursion; 1 for simple components.
    /// </summary>
    public int getMaxComponentDepth()
    {
        return this.maxComponentDepth;
    }

    /**
     * Parses the version 1.0 layout: a 32-bit version followed by fourteen unsigned 16-bit fields,
     * 32 bytes in all. The order must match loadData.
     */
    @Override
    void writeContent(FontReader reader)
    {
        reader.seek(this.getOffset()&0xFFFFFFFFL);
        this.version = reader.readFixed();
        this.numGlyphs = (int)reader.readUInt16();
        this.maxPoints = (int)reader.readUInt16();
        this.maxContours = (int)reader.readUInt16();
        this.maxCompositePoints = (int)reader.readUInt16();
        this.maxCompositeContours = (int)reader.readUInt16();
        this.maxZones = (int)reader.readUInt16();
        this.maxTwilightPoints = (int)reader.readUInt16();
        this.maxStorage = (int)reader.readUInt16();
        this.maxFunctionDefs = (int)reader.readUInt16();
        this.maxInstructionDefs = (int)reader.readUInt16();
        this.maxStackElements = (int)reader.readUInt16();
        this.maxSizeOfInstructions = (int)reader.readUInt16();
        this.maxComponentElements = (int)reader.readUInt16();
        this.maxComponentDepth = (int)reader.readUInt16();
        super.writeContent(reader);
    }

    /**
     * A root table is rebuilt from its fields in the same order writeContent reads them; others go
     * through the base implementation.
     */
    @Override
    void loadData(byte[][] output, long[] outputOffset, long[] outputLength)
    {
        if (this.isRoot())
        {
            MemoryStream ms = new MemoryStream();
            try
            {
                FontStreamWriter writer = new FontStreamWriter(ms, true);
                try
                {
                    writer.writeFixed(this.version);
                    // Each count occupies a 16-bit field, so values above 65535 cannot be
                    // represented.
                    writer.writeUnsignedShort((int)this.numGlyphs);
                    writer.writeUnsignedShort((int)this.maxPoints);
                    writer.writeUnsignedShort((int)this.maxContours);
                    writer.writeUnsignedShort((int)this.maxCompositePoints);
                    writer.writeUnsignedShort((int)this.maxCompositeContours);
                    writer.writeUnsignedShort((int)this.maxZones);
                    writer.writeUnsignedShort((int)this.maxTwilightPoints);
                    writer.writeUnsignedShort((int)this.maxStorage);
                    writer.writeUnsignedShort((int)this.maxFunctionDefs);
                    writer.writeUnsignedShort((int)this.maxInstructionDefs);
                    writer.writeUnsignedShort((int)this.maxStackElements);
                    writer.writeUnsignedShort((int)this.maxSizeOfInstructions);
                    writer.writeUnsignedShort((int)this.maxComponentElements);
                    writer.writeUnsignedShort((int)this.maxComponentDepth);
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
        else
        {
            super.loadData(output, outputOffset, outputLength);
        }

    }
}
